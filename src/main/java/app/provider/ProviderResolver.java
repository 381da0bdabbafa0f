package app.provider;

import okhttp3.Call;
import okhttp3.EventListener;

public final class ProviderResolver implements EventListener.Factory {

	public final EventListener instance = EventListener.NONE;

	@Override
	public final EventListener create(Call call) {
		// Every call gets the same no-op listener, whatever the request.
		return instance;
	}
}
