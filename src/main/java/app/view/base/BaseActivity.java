package app.view.base;

import androidx.lifecycle.ViewModelProvider;

import com.aldarix.app.view.comm.CommAct;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseActivity extends CommAct implements GeneratedComponentManager<Object> {
    // Hilt 컴포넌트를 관리하기 위한 ComponentManager
    public volatile ActivityComponentManager componentManager;
    // Hilt 컴포넌트 인스턴스를 동기화하여 생성하기 위한 lock
    public final Object componentLock = new Object();
    // Activity가 Hilt 주입을 완료했는지 여부를 체크
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check under componentLock keeps two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // Hilt 컴포넌트를 가져오는 ComponentManager 생성
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Activity가 생성될 때 Context가 준비되면 Hilt 주입이 이루어지도록 리스너 등록
    public BaseActivity() {
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    // Hilt를 지원하는 ViewModelProvider.Factory 설정
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
