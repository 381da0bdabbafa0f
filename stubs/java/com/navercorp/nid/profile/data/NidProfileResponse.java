// Stand-in for the Naver login SDK (com.navercorp.nid, not served by any reachable registry): the profile answer.
package com.navercorp.nid.profile.data;

public final class NidProfileResponse {
    private final NidProfile profile;

    public NidProfileResponse(NidProfile profile) { this.profile = profile; }

    public NidProfile getProfile() { return profile; }

    public static final class NidProfile {
        private final String id;
        private final String name;
        private final String email;

        public NidProfile(String id, String name, String email) {
            this.id = id;
            this.name = name;
            this.email = email;
        }

        public String getId() { return id; }

        public String getName() { return name; }

        public String getEmail() { return email; }
    }
}
