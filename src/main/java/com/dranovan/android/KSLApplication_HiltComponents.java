package com.dranovan.android;

import com.dranovan.android.activity.NavigationActivity_GeneratedInjector;
import com.dranovan.android.activity.OnboardActivity_GeneratedInjector;
import com.dranovan.android.activity.YouTubeActivity_GeneratedInjector;
import com.dranovan.android.account.AppAccountManager;
import com.dranovan.android.analytics.HiltWrapper_GTM_GTMEntryPoint;
import com.dranovan.android.domain.usecases.sections.GetDefaultSectionUseCase;
import com.dranovan.android.feature.ircode.CameraActivity_GeneratedInjector;
import com.dranovan.android.feature.sharedlogin.IsSharedLoginEnabledUseCase;
import com.dranovan.android.fragment.BaseFragment_GeneratedInjector;
import com.dranovan.android.fragment.ImageGalleryFragment_GeneratedInjector;
import com.dranovan.android.fragment.NewsSliderFragment_GeneratedInjector;
import com.dranovan.android.fragment.NotificationSettingsFragment_GeneratedInjector;
import com.dranovan.android.fragment.SelectAccountFragment_GeneratedInjector;
import com.dranovan.android.fragment.WeatherFragment_GeneratedInjector;
import com.dranovan.android.loader.HiltWrapper_NewsListLoader_LoaderHelperEntryPoint;
import com.dranovan.android.receiver.NewsSharedReceiver_GeneratedInjector;
import com.dranovan.android.service.AudioStreamingService_GeneratedInjector;
import com.dranovan.android.ui.about.AboutActivity_GeneratedInjector;
import com.dranovan.android.ui.about.AboutFragment_GeneratedInjector;
import com.dranovan.android.ui.account.forgotpassword.AccountForgotPasswordActivity_GeneratedInjector;
import com.dranovan.android.ui.account.needvalidation.AccountNeedValidationActivity_GeneratedInjector;
import com.dranovan.android.ui.account.register.AccountRegisterActivity_GeneratedInjector;
import com.dranovan.android.ui.account.resetsent.AccountResetSentActivity_GeneratedInjector;
import com.dranovan.android.ui.accountsetup.AccountSetupActivity_GeneratedInjector;
import com.dranovan.android.ui.base.BaseActivity_GeneratedInjector;
import com.dranovan.android.ui.comments.NewsCommentsFragment_GeneratedInjector;
import com.dranovan.android.ui.debug.DebugMenuActivity_GeneratedInjector;
import com.dranovan.android.ui.login.LoginActivity_GeneratedInjector;
import com.dranovan.android.ui.main.MainActivity_GeneratedInjector;
import com.dranovan.android.ui.newslist.NewsListFragment_GeneratedInjector;
import com.dranovan.android.ui.savedstories.SavedStoriesActivity_GeneratedInjector;
import com.dranovan.android.ui.savedstories.SavedStoriesListFragment_GeneratedInjector;
import com.dranovan.android.ui.search.SearchFragment_GeneratedInjector;
import com.dranovan.android.ui.sections.SectionsFragment_GeneratedInjector;
import com.dranovan.android.ui.streaming.StreamFragment_GeneratedInjector;
import com.dranovan.android.ui.video.floatingplayer.FloatingPlayerActivity_GeneratedInjector;
import com.dranovan.android.ui.video.videoplayer.VPFragment_GeneratedInjector;
import com.dranovan.android.ui.weather.NewWeatherFragment_GeneratedInjector;
import com.dranovan.android.view.HiltWrapper_RecyclerViewPlus_SaveStoryEntryPoint;
import com.dranovan.android.view.ListStoryView_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * The component tree of KSLApplication. DaggerKSLApplication_HiltComponents_SingletonC implements
 * each abstract class here; the interfaces each one lists are all it can be cast to, by the
 * Hilt_ classes and by EntryPoints.
 */
public final class KSLApplication_HiltComponents {
  private KSLApplication_HiltComponents() {
  }

  /**
   * The application component. Broadcast receivers are injected from here, and every
   * EntryPointAccessors.fromApplication lookup casts this component.
   */
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      KSLApplication_GeneratedInjector,
      HiltWrapper_GTM_GTMEntryPoint,
      HiltWrapper_NewsListLoader_LoaderHelperEntryPoint,
      HiltWrapper_RecyclerViewPlus_SaveStoryEntryPoint,
      NewsSharedReceiver_GeneratedInjector {
    /**
     * Entry point methods whose declaring entry point interfaces are not in the tree; they are
     * declared here so the component keeps providing them.
     */
    public abstract AppAccountManager accountManager();

    public abstract IsSharedLoginEnabledUseCase isSharedLoginEnabledUseCase();

    public abstract GetDefaultSectionUseCase getDefaultSection();
  }

  @ServiceScoped
  public abstract static class ServiceC implements AudioStreamingService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One per activity instance. Only activities of the navigation generation (ui.*, hosted by
   * NavigationActivity) are injected here.
   */
  @ActivityScoped
  public abstract static class ActivityC implements CameraActivity_GeneratedInjector,
      com.dranovan.android.activity.BaseActivity_GeneratedInjector,
      com.dranovan.android.activity.DrawerActivity_GeneratedInjector,
      com.dranovan.android.activity.MainActivity_GeneratedInjector,
      NavigationActivity_GeneratedInjector,
      OnboardActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      YouTubeActivity_GeneratedInjector,
      AboutActivity_GeneratedInjector,
      AccountForgotPasswordActivity_GeneratedInjector,
      AccountNeedValidationActivity_GeneratedInjector,
      AccountRegisterActivity_GeneratedInjector,
      AccountResetSentActivity_GeneratedInjector,
      AccountSetupActivity_GeneratedInjector,
      BaseActivity_GeneratedInjector,
      DebugMenuActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      SavedStoriesActivity_GeneratedInjector,
      FloatingPlayerActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @ViewScoped
  public abstract static class ViewC implements ListStoryView_GeneratedInjector,
      ViewComponent,
      GeneratedComponent {
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Both WeatherFragment injectors are listed; their injectWeatherFragment methods differ only in
   * the parameter type.
   */
  @FragmentScoped
  public abstract static class FragmentC implements BaseFragment_GeneratedInjector,
      com.dranovan.android.fragment.NewWeatherFragment_GeneratedInjector,
      ImageGalleryFragment_GeneratedInjector,
      NewsSliderFragment_GeneratedInjector,
      NotificationSettingsFragment_GeneratedInjector,
      SelectAccountFragment_GeneratedInjector,
      WeatherFragment_GeneratedInjector,
      com.dranovan.android.ui.weather.WeatherFragment_GeneratedInjector,
      AboutFragment_GeneratedInjector,
      NewsCommentsFragment_GeneratedInjector,
      NewsListFragment_GeneratedInjector,
      SavedStoriesListFragment_GeneratedInjector,
      SearchFragment_GeneratedInjector,
      SectionsFragment_GeneratedInjector,
      StreamFragment_GeneratedInjector,
      NewWeatherFragment_GeneratedInjector,
      VPFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
