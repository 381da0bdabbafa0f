package app.provider;

import container.Container;
import container.HttpCall;

public final class ProviderResolver implements Container.Resolver {

	public final Container instance = Container.DEFAULT;

	@Override
	public final Container resolve(HttpCall call) {
		// Every call resolves to the same default container, whatever the request.
		return instance;
	}
}
