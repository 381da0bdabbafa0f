/*
 * Supplies a NaverClient on demand through one getter.
 */
package naverlogin;

import client.NaverClient;

public interface ClientProvider {
   NaverClient getClient();
}
