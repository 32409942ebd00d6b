package com.velberio.supplementler.dagger;

import com.velberio.supplementler.base.BasePresenter;
import com.velberio.supplementler.base.ui.BaseActivity;
import com.velberio.supplementler.base.ui.BaseFragment;
import com.velberio.supplementler.helpers.SuppApplication;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface NetComponent {
    void inject(SuppApplication application);

    void inject(BasePresenter presenter);

    void inject(BaseActivity activity);

    void inject(BaseFragment fragment);

    void inject(com.velberio.supplementler.user.auth.AuthBottomSheetDialog dialog);

    void inject(com.velberio.supplementler.helpers.AppInfoDialogFragment dialog);
}
