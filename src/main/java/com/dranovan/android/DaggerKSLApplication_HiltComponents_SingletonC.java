/*
 * Wires the application's object graph as a chain of nested Dagger components: a root built once
 * through Builder, with child components for the activity-retained scope, activities, view models,
 * fragments, plain views, views inside fragments and services, each child holding references to
 * its ancestors so it can reach their bindings. Long-lived objects such as the analytics manager,
 * the database from RoomModule, the Apollo client, ExoPlayer and the remote-config manager sit
 * behind DoubleCheck providers in SingletonCImpl, while repositories, data sources, Retrofit
 * services and most use cases are rebuilt on every request by plain factory methods. Each
 * component routes construction through its own SwitchingProvider, whose integer id selects one
 * switch branch. Activities, fragments, views, the receiver and the service are filled by inject
 * methods that call MembersInjector setters in a fixed order, and view models are handed out
 * through maps keyed by class name.
 */
package com.dranovan.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.apollographql.apollo3.ApolloClient;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.dranovan.android.account.AppAccountManager;
import com.dranovan.android.account.AppAccountManagerImpl;
import com.dranovan.android.activity.DrawerActivity;
import com.dranovan.android.activity.DrawerActivity_MembersInjector;
import com.dranovan.android.activity.NavigationActivity;
import com.dranovan.android.activity.NavigationActivity_MembersInjector;
import com.dranovan.android.activity.OnboardActivity;
import com.dranovan.android.activity.OnboardActivity_MembersInjector;
import com.dranovan.android.activity.YouTubeActivity;
import com.dranovan.android.activity.YouTubeActivity_MembersInjector;
import com.dranovan.android.analytics.managers.AnalyticsManager;
import com.dranovan.android.analytics.surveys.TalsanoSurveyManager;
import com.dranovan.android.di.ApolloModule_ProvideApolloClientFactory;
import com.dranovan.android.di.CommonModule_ProvideAnalyticsManagerFactory;
import com.dranovan.android.di.CommonModule_ProvideExoPlayerFactory;
import com.dranovan.android.di.CommonModule_ProvideLocalPreferencesFactory;
import com.dranovan.android.di.CommonModule_ProvideRemoteConfigManagerFactory;
import com.dranovan.android.di.CommonModule_ProvideTutorialManagerFactory;
import com.dranovan.android.di.CommonModule_ProvidesErrorHandlerFactory;
import com.dranovan.android.di.CommonModule_ProvidesSafeFunctionExecutorFactory;
import com.dranovan.android.di.CoroutinesDispatchersModule_ProvidesIoDispatcherFactory;
import com.dranovan.android.di.NetworkModule;
import com.dranovan.android.di.NetworkModule_ProvideAPI3ServiceFactory;
import com.dranovan.android.di.NetworkModule_ProvideAPIKSLAuthServiceFactory;
import com.dranovan.android.di.NetworkModule_ProvideAPIServiceFactory;
import com.dranovan.android.di.NetworkModule_ProvideAuthOkHttpClientFactory;
import com.dranovan.android.di.NetworkModule_ProvideHTTPLoggingInterceptorFactory;
import com.dranovan.android.di.NetworkModule_ProvideKslBaseAuthInterceptorFactory;
import com.dranovan.android.di.NetworkModule_ProvideMapperFactory;
import com.dranovan.android.di.NetworkModule_ProvideOkHttpClientFactory;
import com.dranovan.android.di.NetworkModule_ProvideRetrofitAPI3Factory;
import com.dranovan.android.di.NetworkModule_ProvideRetrofitAPIKSLAuthFactory;
import com.dranovan.android.di.NetworkModule_ProvideRetrofitFactory;
import com.dranovan.android.di.RoomModule_ProvideRoomFactory;
import com.dranovan.android.di.RoomModule_ProvideSavedStoryDaoFactory;
import com.dranovan.android.di.RoomModule_ProvideSectionsDaoFactory;
import com.dranovan.android.domain.usecases.account.ForgotPasswordUseCase;
import com.dranovan.android.domain.usecases.account.GetUserAccountUseCase;
import com.dranovan.android.domain.usecases.account.IsUserLoggedUseCase;
import com.dranovan.android.domain.usecases.account.LoggedInUseCase;
import com.dranovan.android.domain.usecases.account.LoginUseCase;
import com.dranovan.android.domain.usecases.account.RefreshAccessTokenUseCase;
import com.dranovan.android.domain.usecases.account.RegisterAccountUseCase;
import com.dranovan.android.domain.usecases.account.SyncNotificationsUseCase;
import com.dranovan.android.domain.usecases.account.UpdateAccountUseCase;
import com.dranovan.android.domain.usecases.analytics.FirstOpenUseCase;
import com.dranovan.android.domain.usecases.analytics.GetDeviceIDUseCase;
import com.dranovan.android.domain.usecases.analytics.GetPageViewIDUseCase;
import com.dranovan.android.domain.usecases.analytics.GetSessionIDUseCase;
import com.dranovan.android.domain.usecases.analytics.ManageArticleViewEventUseCase;
import com.dranovan.android.domain.usecases.analytics.SendRubyBluEventUseCase;
import com.dranovan.android.domain.usecases.base.CancelAppUpdateUseCase;
import com.dranovan.android.domain.usecases.base.MustToShowDialogAppUpdateUseCase;
import com.dranovan.android.domain.usecases.base.SetAppUpdateAvailableUseCase;
import com.dranovan.android.domain.usecases.comment.GetCommentsOptionUseCase;
import com.dranovan.android.domain.usecases.comment.GetStoryCommentsCountUseCase;
import com.dranovan.android.domain.usecases.comment.GetStoryCommentsUseCase;
import com.dranovan.android.domain.usecases.comment.PostAbuseCommentUseCase;
import com.dranovan.android.domain.usecases.comment.PostLikeCommentUseCase;
import com.dranovan.android.domain.usecases.comment.PostReplyCommentUseCase;
import com.dranovan.android.domain.usecases.comment.PostStoryCommentUseCase;
import com.dranovan.android.domain.usecases.debug.GetDebugMenuItemsUseCase;
import com.dranovan.android.domain.usecases.debug.SetDebugMenuItemsUseCase;
import com.dranovan.android.domain.usecases.main.GetOlympicMedalsUseCase;
import com.dranovan.android.domain.usecases.main.IsAudioPlayerUseCase;
import com.dranovan.android.domain.usecases.main.IsKeyTakeawaysEnableUseCase;
import com.dranovan.android.domain.usecases.main.IsKeyTakeawaysTestEnableUseCase;
import com.dranovan.android.domain.usecases.main.IsOlympicsWidgetEnabledUseCase;
import com.dranovan.android.domain.usecases.main.IsQueueRefreshEnableUseCase;
import com.dranovan.android.domain.usecases.main.IsShowFollowStoryToggleEnabledUseCase;
import com.dranovan.android.domain.usecases.main.IsShowGetUpdatesButtonEnabledUseCase;
import com.dranovan.android.domain.usecases.main.IsSmartOctoEnableUseCase;
import com.dranovan.android.domain.usecases.main.IsStoryRedesignEnabledUseCase;
import com.dranovan.android.domain.usecases.newsstories.GetAllStoriesUseCase;
import com.dranovan.android.domain.usecases.newsstories.GetStoriesFromAPIUseCase;
import com.dranovan.android.domain.usecases.newsstories.GetStoryHeadlinesUseCase;
import com.dranovan.android.domain.usecases.savedstories.GetSavedStoriesUseCase;
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryEnableUseCase;
import com.dranovan.android.domain.usecases.savedstories.IsSavedStoryUseCase;
import com.dranovan.android.domain.usecases.savedstories.SaveSavedStoryUseCase;
import com.dranovan.android.domain.usecases.sections.GetDefaultSectionUseCase;
import com.dranovan.android.domain.usecases.sections.GetSectionsUseCase;
import com.dranovan.android.domain.usecases.story.SubscribeStoryUseCase;
import com.dranovan.android.domain.usecases.streams.GetAllStreamGroupUseCase;
import com.dranovan.android.domain.usecases.streams.GetAudioStreamUseCase;
import com.dranovan.android.domain.usecases.streams.GetStreamGroupUseCase;
import com.dranovan.android.domain.usecases.streams.GetVodGroupUseCase;
import com.dranovan.android.domain.usecases.suggestions.SearchNewsUseCase;
import com.dranovan.android.domain.usecases.weather.GetAllCitiesImagesUseCase;
import com.dranovan.android.domain.usecases.weather.GetCitiesImagesUseCase;
import com.dranovan.android.domain.usecases.weather.GetCityWeatherUseCase;
import com.dranovan.android.domain.usecases.weather.GetWeatherUseCase;
import com.dranovan.android.feature.ircode.CameraActivity;
import com.dranovan.android.feature.ircode.CameraViewModel;
import com.dranovan.android.feature.ircode.CameraViewModel_HiltModules;
import com.dranovan.android.feature.ircode.CameraViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranovan.android.feature.ircode.CameraViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranovan.android.feature.ircode.IRCodeManager;
import com.dranovan.android.feature.ircode.IsIRCodeEnabledUseCase;
import com.dranovan.android.feature.sharedlogin.IsSharedLoginEnabledUseCase;
import com.dranovan.android.feature.sharedlogin.SharedLoginRequesterImpl;
import com.dranovan.android.fragment.BaseFragment;
import com.dranovan.android.fragment.BaseFragment_MembersInjector;
import com.dranovan.android.fragment.ImageGalleryFragment;
import com.dranovan.android.fragment.ImageGalleryFragment_MembersInjector;
import com.dranovan.android.fragment.NewsSliderFragment;
import com.dranovan.android.fragment.NewsSliderFragment_MembersInjector;
import com.dranovan.android.fragment.NotificationSettingsFragment;
import com.dranovan.android.fragment.NotificationSettingsFragment_MembersInjector;
import com.dranovan.android.fragment.SelectAccountFragment;
import com.dranovan.android.fragment.SelectAccountFragment_MembersInjector;
import com.dranovan.android.fragment.WeatherFragment;
import com.dranovan.android.fragment.WeatherFragment_MembersInjector;
import com.dranovan.android.loader.LoaderHelper;
import com.dranovan.android.receiver.NewsSharedReceiver;
import com.dranovan.android.receiver.NewsSharedReceiver_MembersInjector;
import com.dranovan.android.repository.NewsRepositoryImpl;
import com.dranovan.android.repository.local.LocalDataSourceImpl;
import com.dranovan.android.repository.local.database.SavedNewsSectionsDatabase;
import com.dranovan.android.repository.local.database.dao.SavedStoryDao;
import com.dranovan.android.repository.local.database.dao.SectionsDao;
import com.dranovan.android.repository.local.preferences.LocalPreferences;
import com.dranovan.android.repository.remote.RemoteDataSourceImpl;
import com.dranovan.android.repository.remote.interceptors.KslBaseAuthInterceptor;
import com.dranovan.android.repository.remote.service.NewsAPI3Service;
import com.dranovan.android.repository.remote.service.NewsAPIAuthJWTKSLService;
import com.dranovan.android.repository.remote.service.NewsAPIService;
import com.dranovan.android.service.AudioStreamingService;
import com.dranovan.android.service.AudioStreamingService_MembersInjector;
import com.dranovan.android.smart_octo.SmartOctoApi;
import com.dranovan.android.smart_octo.SmartOctoHandler;
import com.dranovan.android.smart_octo.SmartOctoHandlerFactory;
import com.dranovan.android.smart_octo.SmartOctoModule;
import com.dranovan.android.smart_octo.SmartOctoModule_ProvideRetrofitSmartOctoFactory;
import com.dranovan.android.smart_octo.SmartOctoModule_ProvideRetrofitSmartOctoVideoTrackingFactory;
import com.dranovan.android.smart_octo.SmartOctoModule_ProvideSmartOctoApiFactory;
import com.dranovan.android.smart_octo.SmartOctoModule_ProvideSmartOctoVideoTrackingApiFactory;
import com.dranovan.android.smart_octo.SmartOctoPreferences;
import com.dranovan.android.smart_octo.SmartOctoRepository;
import com.dranovan.android.ui.about.AboutActivity;
import com.dranovan.android.ui.about.AboutFragment;
import com.dranovan.android.ui.about.AboutViewModel;
import com.dranovan.android.ui.about.AboutViewModel_HiltModules;
import com.dranovan.android.ui.about.AboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranovan.android.ui.about.AboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranovan.android.ui.account.forgotpassword.AccountForgotPasswordActivity;
import com.dranovan.android.ui.account.forgotpassword.AccountForgotPasswordViewModel;
import com.dranovan.android.ui.account.forgotpassword.AccountForgotPasswordViewModel_HiltModules;
import com.dranovan.android.ui.account.forgotpassword.AccountForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranovan.android.ui.account.forgotpassword.AccountForgotPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranovan.android.ui.account.needvalidation.AccountNeedValidationActivity;
import com.dranovan.android.ui.account.register.AccountRegisterActivity;
import com.dranovan.android.ui.account.register.AccountRegisterViewModel;
import com.dranovan.android.ui.account.register.AccountRegisterViewModel_HiltModules;
import com.dranovan.android.ui.account.register.AccountRegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranovan.android.ui.account.register.AccountRegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranovan.android.ui.account.resetsent.AccountResetSentActivity;
import com.dranovan.android.ui.accountsetup.AccountSetupActivity;
import com.dranovan.android.ui.accountsetup.AccountSetupActivity_MembersInjector;
import com.dranovan.android.ui.accountsetup.AccountSetupViewModel;
import com.dranovan.android.ui.accountsetup.AccountSetupViewModel_HiltModules;
import com.dranovan.android.ui.accountsetup.AccountSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranovan.android.ui.accountsetup.AccountSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranovan.android.ui.accountsetup.form.AccountFormViewModel;
import com.dranovan.android.ui.accountsetup.form.AccountFormViewModel_HiltModules;
import com.dranovan.android.ui.accountsetup.form.AccountFormViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranovan.android.ui.accountsetup.form.AccountFormViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranovan.android.ui.base.BaseActivity;
import com.dranovan.android.ui.base.BaseActivityViewModel;
import com.dranovan.android.ui.base.BaseActivityViewModel_HiltModules;
import com.dranovan.android.ui.base.BaseActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranovan.android.ui.base.BaseActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranovan.android.ui.base.BaseActivity_MembersInjector;
import com.dranovan.android.ui.comments.NewsCommentsFragment;
import com.dranovan.android.ui.comments.NewsCommentsFragment_MembersInjector;
import com.dranovan.android.ui.comments.NewsCommentsViewModel;
import com.dranovan.android.ui.comments.NewsCommentsViewModel_HiltModules;
import com.dranovan.android.ui.comments.NewsCommentsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranovan.android.ui.comments.NewsCommentsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranovan.android.ui.debug.DebugMenuActivity;
import com.dranovan.android.ui.debug.DebugMenuViewModel;
import com.dranovan.android.ui.debug.DebugMenuViewModel_HiltModules;
import com.dranovan.android.ui.debug.DebugMenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranovan.android.ui.debug.DebugMenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranovan.android.ui.login.LoginActivity;
import com.dranovan.android.ui.login.LoginActivityViewModel;
import com.dranovan.android.ui.login.LoginActivityViewModel_HiltModules;
import com.dranovan.android.ui.login.LoginActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranovan.android.ui.login.LoginActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranovan.android.ui.login.LoginActivity_MembersInjector;
import com.dranovan.android.ui.main.MainActivity;
import com.dranovan.android.ui.main.MainViewModel;
import com.dranovan.android.ui.main.MainViewModel_HiltModules;
import com.dranovan.android.ui.main.MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranovan.android.ui.main.MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranovan.android.ui.newslist.NewsListFragment;
import com.dranovan.android.ui.newslist.NewsListFragment_MembersInjector;
import com.dranovan.android.ui.savedstories.SavedStoriesActivity;
import com.dranovan.android.ui.savedstories.SavedStoriesListFragment;
import com.dranovan.android.ui.savedstories.SavedStoriesViewModel;
import com.dranovan.android.ui.savedstories.SavedStoriesViewModel_HiltModules;
import com.dranovan.android.ui.savedstories.SavedStoriesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranovan.android.ui.savedstories.SavedStoriesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranovan.android.ui.search.SearchFragment;
import com.dranovan.android.ui.search.SearchFragment_MembersInjector;
import com.dranovan.android.ui.search.SearchViewModel;
import com.dranovan.android.ui.search.SearchViewModel_HiltModules;
import com.dranovan.android.ui.search.SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranovan.android.ui.search.SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranovan.android.ui.sections.SectionsFragment;
import com.dranovan.android.ui.sections.SectionsViewModel;
import com.dranovan.android.ui.sections.SectionsViewModel_HiltModules;
import com.dranovan.android.ui.sections.SectionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranovan.android.ui.sections.SectionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranovan.android.ui.streaming.StreamFragment;
import com.dranovan.android.ui.streaming.StreamFragment_MembersInjector;
import com.dranovan.android.ui.streaming.StreamsViewModel;
import com.dranovan.android.ui.streaming.StreamsViewModel_HiltModules;
import com.dranovan.android.ui.streaming.StreamsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranovan.android.ui.streaming.StreamsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranovan.android.ui.tutorial.TutorialManager;
import com.dranovan.android.ui.video.floatingplayer.FloatingPlayerActivity;
import com.dranovan.android.ui.video.video.VideoViewModel;
import com.dranovan.android.ui.video.video.VideoViewModel_HiltModules;
import com.dranovan.android.ui.video.video.VideoViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranovan.android.ui.video.video.VideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranovan.android.ui.video.videoplayer.VPFragment;
import com.dranovan.android.ui.video.videoplayer.VideoPlayerViewModel;
import com.dranovan.android.ui.video.videoplayer.VideoPlayerViewModel_HiltModules;
import com.dranovan.android.ui.video.videoplayer.VideoPlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.dranovan.android.ui.video.videoplayer.VideoPlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.dranovan.android.ui.weather.NewWeatherFragment;
import com.dranovan.android.ui.weather.NewWeatherFragment_MembersInjector;
import com.dranovan.android.util.ExoAudioPlayerManager;
import com.dranovan.android.util.ExoAudioPlayerManager_Factory;
import com.dranovan.android.util.ExoAudioPlayerManager_MembersInjector;
import com.dranovan.android.util.common.ErrorHandler;
import com.dranovan.android.util.common.OsVersionCheckerImpl;
import com.dranovan.android.util.common.RemoteConfigManager;
import com.dranovan.android.util.common.SafeFunctionExecutor;
import com.dranovan.android.util.common.ViewModelHelper;
import com.dranovan.android.view.ListStoryView;
import com.dranovan.android.view.ListStoryView_MembersInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * These suppressions cover the unchecked (T) casts in every SwitchingProvider branch, the raw
 * Provider casts used when filling the view-model map, and the Kotlin-internal access warnings
 * from calling module and injector classes written in Kotlin.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerKSLApplication_HiltComponents_SingletonC {
  // The outer class is only a namespace for Builder and the nested component classes; with a
  // private constructor it is never instantiated, so every graph starts from builder().
  private DaggerKSLApplication_HiltComponents_SingletonC() {
  }

  // Each call returns a fresh Builder with no modules set, so two calls give two independent
  // graphs; the caller must set at least the ApplicationContextModule before build() succeeds.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the module instances the root component needs. Setters may be called in any order and
  // more than once; the last non-null value wins, because each simply overwrites the field.
  public static final class Builder {
    /**
     * Required module: build() rejects a builder that never received it, since every Context
     * handed to data sources, use cases and managers below is read from this module.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Optional: when left unset, build() stores a default-constructed NetworkModule here, and
     * every Retrofit, OkHttp and mapper binding below is then produced through that instance.
     */
    private NetworkModule networkModule;

    /**
     * Optional in the same way as networkModule; it feeds the two Retrofit and API chains used
     * only by the SmartOctoRepository branch.
     */
    private SmartOctoModule smartOctoModule;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException at once on null, so a missing module is reported at
     * the call site instead of surfacing later inside build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Lets the caller replace the default NetworkModule, for example to supply a differently
     * configured instance; null is rejected with NullPointerException just like the context
     * module.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder smartOctoModule(SmartOctoModule smartOctoModule) {
      this.smartOctoModule = Preconditions.checkNotNull(smartOctoModule);
      return this;
    }

    /**
     * Worked case: builder().applicationContextModule(m).build() leaves networkModule and
     * smartOctoModule null, so both are created with their no-argument constructors before
     * SingletonCImpl is made; omitting applicationContextModule makes checkBuilderRequirement
     * throw IllegalStateException instead. The defaults are written back into the builder, so a
     * second build() on the same builder reuses those same module objects.
     */
    public KSLApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (smartOctoModule == null) {
        this.smartOctoModule = new SmartOctoModule();
      }
      // The three modules are handed over as-is; the new root component keeps them for its whole
      // life and every provide call below goes through these instances.
      return new SingletonCImpl(applicationContextModule, networkModule, smartOctoModule);
    }
  }

  // Root component. It owns the module instances and one cached provider per application-wide
  // object, and it exposes factory methods that every child component calls through its
  // singletonCImpl reference. Rule of thumb for changes: anything read via a ...Provider.get()
  // here is created once per root component, while anything returned by a private method is built
  // anew on every call.
  private static final class SingletonCImpl extends KSLApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final NetworkModule networkModule;

    private final SmartOctoModule smartOctoModule;

    /**
     * Self-reference handed to SwitchingProviders and child builders so they all resolve bindings
     * against this same root; it always equals this.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * Every provider field starts null and is assigned inside initialize(), which the constructor
     * runs before the component is returned, so no get() can see a null provider.
     */
    private Provider<AnalyticsManager> provideAnalyticsManagerProvider;

    private Provider<ErrorHandler> providesErrorHandlerProvider;

    private Provider<SafeFunctionExecutor> providesSafeFunctionExecutorProvider;

    /**
     * The database provider is shared by both DAO branches, so the first DAO request also forces
     * database creation.
     */
    private Provider<SavedNewsSectionsDatabase> provideRoomProvider;

    private Provider<SavedStoryDao> provideSavedStoryDaoProvider;

    private Provider<LocalPreferences> provideLocalPreferencesProvider;

    private Provider<SectionsDao> provideSectionsDaoProvider;

    /**
     * Cached Apollo client; remoteDataSourceImpl() reads it on every call, so all remote data
     * sources share one client.
     */
    private Provider<ApolloClient> provideApolloClientProvider;

    private Provider<RemoteConfigManager> provideRemoteConfigManagerProvider;

    /**
     * Cached IR-code manager; activities, the application object, DebugMenu use cases and
     * MainViewModel all receive this one instance.
     */
    private Provider<IRCodeManager> iRCodeManagerProvider;

    private Provider<TutorialManager> provideTutorialManagerProvider;

    private Provider<SmartOctoPreferences> smartOctoPreferencesProvider;

    private Provider<IsSmartOctoEnableUseCase> isSmartOctoEnableUseCaseProvider;

    private Provider<SmartOctoRepository> smartOctoRepositoryProvider;

    /**
     * Cached ExoPlayer, read only while building the cached ExoAudioPlayerManager, so the player
     * and its manager are created together on first use.
     */
    private Provider<ExoPlayer> provideExoPlayerProvider;

    private Provider<ExoAudioPlayerManager> exoAudioPlayerManagerProvider;

    private Provider<TalsanoSurveyManager> talsanoSurveyManagerProvider;

    private Provider<SharedLoginRequesterImpl> sharedLoginRequesterImplProvider;

    /**
     * Stores the modules first, then runs initialize(). The providers created there only keep a
     * reference to this component and read module fields lazily inside get(), so no binding is
     * actually constructed during the constructor.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        NetworkModule networkModuleParam, SmartOctoModule smartOctoModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.networkModule = networkModuleParam;
      this.smartOctoModule = smartOctoModuleParam;
      // Must run after the three module fields are set, because later get() calls on the providers
      // read those fields through singletonCImpl.
      initialize(applicationContextModuleParam, networkModuleParam, smartOctoModuleParam);

    }

    /**
     * Builds a new local data source on each call from the two cached DAOs, the cached preferences
     * and the application Context. This method is reached far more often than it looks: every
     * repository, account manager and auth interceptor below calls it.
     */
    private LocalDataSourceImpl localDataSourceImpl() {
      return new LocalDataSourceImpl(provideSavedStoryDaoProvider.get(), provideLocalPreferencesProvider.get(), provideSectionsDaoProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Unauthenticated service path: namedOkHttpClient() makes a client with only the logging
     * interceptor, namedRetrofit() wraps it, and the API service is created from that Retrofit.
     * Nothing here caches the results, so each call repeats the whole chain through the
     * NetworkModule provide methods.
     */
    private NewsAPIService newsAPIService() {
      return NetworkModule_ProvideAPIServiceFactory.provideAPIService(networkModule, namedRetrofit());
    }

    /**
     * Called only from newsAPIService(); each invocation asks the module for a client again before
     * building the Retrofit.
     */
    private Retrofit namedRetrofit() {
      return NetworkModule_ProvideRetrofitFactory.provideRetrofit(networkModule, namedOkHttpClient());
    }

    /**
     * Also feeds the two SmartOcto Retrofit builders, so the plain, non-auth client setup is
     * shared by three call paths.
     */
    private OkHttpClient namedOkHttpClient() {
      return NetworkModule_ProvideOkHttpClientFactory.provideOkHttpClient(networkModule, NetworkModule_ProvideHTTPLoggingInterceptorFactory.provideHTTPLoggingInterceptor(networkModule));
    }

    /**
     * Second service path, built on the authenticated client from namedOkHttpClient2().
     */
    private NewsAPI3Service newsAPI3Service() {
      return NetworkModule_ProvideAPI3ServiceFactory.provideAPI3Service(networkModule, namedRetrofit2());
    }

    /**
     * Called only from newsAPI3Service(); it starts its own provideAuthOkHttpClient call rather
     * than sharing one with namedRetrofit3().
     */
    private Retrofit namedRetrofit2() {
      return NetworkModule_ProvideRetrofitAPI3Factory.provideRetrofitAPI3(networkModule, namedOkHttpClient2());
    }

    /**
     * Auth client: same logging interceptor request as namedOkHttpClient() plus
     * kslBaseAuthInterceptor(). Because namedRetrofit2 and namedRetrofit3 each call this method,
     * one remote data source triggers two provideAuthOkHttpClient calls and two interceptors.
     */
    private OkHttpClient namedOkHttpClient2() {
      return NetworkModule_ProvideAuthOkHttpClientFactory.provideAuthOkHttpClient(networkModule, NetworkModule_ProvideHTTPLoggingInterceptorFactory.provideHTTPLoggingInterceptor(networkModule), kslBaseAuthInterceptor());
    }

    /**
     * The interceptor is given its own new LocalDataSourceImpl to read from. The Apollo branch (id
     * 7) also calls this method, but that branch runs once, so the interceptor it captures lives
     * as long as the root component.
     */
    private KslBaseAuthInterceptor kslBaseAuthInterceptor() {
      return NetworkModule_ProvideKslBaseAuthInterceptorFactory.provideKslBaseAuthInterceptor(networkModule, localDataSourceImpl());
    }

    /**
     * Third service path: a separate Retrofit (namedRetrofit3) over a separately requested auth
     * client.
     */
    private NewsAPIAuthJWTKSLService newsAPIAuthJWTKSLService() {
      return NetworkModule_ProvideAPIKSLAuthServiceFactory.provideAPIKSLAuthService(networkModule, namedRetrofit3());
    }

    /**
     * Structurally the same as namedRetrofit2() but goes through provideRetrofitAPIKSLAuth, so the
     * two Retrofit objects can differ in whatever that module method configures.
     */
    private Retrofit namedRetrofit3() {
      return NetworkModule_ProvideRetrofitAPIKSLAuthFactory.provideRetrofitAPIKSLAuth(networkModule, namedOkHttpClient2());
    }

    /**
     * Assembles the remote data source from three Retrofit services, the mapper and the shared
     * Apollo client. Worked count per call: namedOkHttpClient once and namedOkHttpClient2 twice,
     * so provideHTTPLoggingInterceptor runs three times and two new LocalDataSourceImpl objects
     * are made for the two auth interceptors.
     */
    private RemoteDataSourceImpl remoteDataSourceImpl() {
      return new RemoteDataSourceImpl(newsAPIService(), newsAPI3Service(), newsAPIAuthJWTKSLService(), NetworkModule_ProvideMapperFactory.provideMapper(networkModule), provideApolloClientProvider.get());
    }

    /**
     * Each call builds a new account manager with its own new LocalDataSourceImpl; callers that
     * must share account state between objects do not get it from this method.
     */
    private AppAccountManagerImpl appAccountManagerImpl() {
      return new AppAccountManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), localDataSourceImpl());
    }

    /**
     * Central repository used by almost every use case. Worked count: one call constructs four
     * LocalDataSourceImpl objects, one directly, two inside remoteDataSourceImpl's auth
     * interceptors and one inside appAccountManagerImpl, plus one RemoteDataSourceImpl and one
     * AppAccountManagerImpl.
     */
    private NewsRepositoryImpl newsRepositoryImpl() {
      return new NewsRepositoryImpl(localDataSourceImpl(), remoteDataSourceImpl(), appAccountManagerImpl());
    }

    /**
     * Combines the cached SafeFunctionExecutor, a new repository and the Context. It is reused by
     * KSLApplication injection, loaderHelper(), both WeatherFragment classes, NewsListFragment
     * and, inside FragmentCImpl, GetCityWeatherUseCase.
     */
    private GetWeatherUseCase getWeatherUseCase() {
      return new GetWeatherUseCase(providesSafeFunctionExecutorProvider.get(), newsRepositoryImpl(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Pairs the cached remote-config manager with a new repository. Many consumers build their own
     * copy through this method: SmartOctoRepository, the headline and API story use cases,
     * ListStoryView and several fragments.
     */
    private IsStoryRedesignEnabledUseCase isStoryRedesignEnabledUseCase() {
      return new IsStoryRedesignEnabledUseCase(provideRemoteConfigManagerProvider.get(), newsRepositoryImpl());
    }

    /**
     * New OS-version checker per call, built only from the Context; its sole consumer here is
     * isIRCodeEnabledUseCase().
     */
    private OsVersionCheckerImpl osVersionCheckerImpl() {
      return new OsVersionCheckerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * Only the IRCodeManager branch (id 9) calls this, and that branch is cached, so in practice
     * one instance of this use case exists per root component.
     */
    private IsIRCodeEnabledUseCase isIRCodeEnabledUseCase() {
      return new IsIRCodeEnabledUseCase(provideRemoteConfigManagerProvider.get(), newsRepositoryImpl(), osVersionCheckerImpl());
    }

    /**
     * Consumers are getStoryHeadlinesUseCase, GetStoriesFromAPIUseCase, ListStoryView and
     * NewsSliderFragment, each receiving its own instance and repository.
     */
    private IsSavedStoryUseCase isSavedStoryUseCase() {
      return new IsSavedStoryUseCase(providesSafeFunctionExecutorProvider.get(), newsRepositoryImpl());
    }

    /**
     * Composes two other checks, so one call builds two repositories; loaderHelper() is its only
     * caller.
     */
    private GetStoryHeadlinesUseCase getStoryHeadlinesUseCase() {
      return new GetStoryHeadlinesUseCase(providesSafeFunctionExecutorProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), isSavedStoryUseCase(), isStoryRedesignEnabledUseCase());
    }

    /**
     * Shared factory used by saveSavedStoryUseCase, activity.MainActivity and the BaseActivity,
     * Main, NewsComments and SavedStories view models.
     */
    private IsUserLoggedUseCase isUserLoggedUseCase() {
      return new IsUserLoggedUseCase(providesSafeFunctionExecutorProvider.get(), newsRepositoryImpl());
    }

    /**
     * The only use case here built without a repository: executor plus Context. Its sole caller is
     * saveSavedStoryUseCase().
     */
    private GetAllStoriesUseCase getAllStoriesUseCase() {
      return new GetAllStoriesUseCase(providesSafeFunctionExecutorProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * First SmartOcto API object, built from namedRetrofit4 over the unauthenticated client. Only
     * branch 12 calls it, and that branch is cached, so this chain runs once per root component.
     */
    private SmartOctoApi namedSmartOctoApi() {
      return SmartOctoModule_ProvideSmartOctoApiFactory.provideSmartOctoApi(smartOctoModule, namedRetrofit4());
    }

    /**
     * Uses namedOkHttpClient(), not the auth client, so requests made through this Retrofit do not
     * go through kslBaseAuthInterceptor.
     */
    private Retrofit namedRetrofit4() {
      return SmartOctoModule_ProvideRetrofitSmartOctoFactory.provideRetrofitSmartOcto(smartOctoModule, namedOkHttpClient());
    }

    /**
     * Second SmartOcto API object, for video tracking, from its own Retrofit; like the first, it
     * is consumed only by branch 12.
     */
    private SmartOctoApi namedSmartOctoApi2() {
      return SmartOctoModule_ProvideSmartOctoVideoTrackingApiFactory.provideSmartOctoVideoTrackingApi(smartOctoModule, namedRetrofit5());
    }

    /**
     * Same plain client as namedRetrofit4 but a different module method, so the two Retrofit
     * objects can differ in whatever provideRetrofitSmartOctoVideoTracking sets.
     */
    private Retrofit namedRetrofit5() {
      return SmartOctoModule_ProvideRetrofitSmartOctoVideoTrackingFactory.provideRetrofitSmartOctoVideoTracking(smartOctoModule, namedOkHttpClient());
    }

    /**
     * Wraps each SwitchingProvider in DoubleCheck, which memoizes the first result with
     * double-checked locking, so each binding is built at most once even under concurrent get()
     * calls. The ids do not follow field order (ErrorHandler is 2, SafeFunctionExecutor 1;
     * database 4, its DAO 3). What matters is that each id matches the switch branch for its type:
     * a wrong id returns an object of another type that fails only where the caller uses it, and
     * an unknown id throws AssertionError.
     */
    @SuppressWarnings("KotlinInternal")
    @SuppressLint("KotlinInternal")
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final NetworkModule networkModuleParam, final SmartOctoModule smartOctoModuleParam) {
      // Example: calling analyticManager() twice returns the same AnalyticsManager; the first call
      // runs branch 0, and the second reads the instance stored by DoubleCheck.
      this.provideAnalyticsManagerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsManager>(singletonCImpl, 0));
      // Assigned before the executor provider, though the order is not required: branch 1 reads
      // this field only inside get(), after initialize() has finished.
      this.providesErrorHandlerProvider = DoubleCheck.provider(new SwitchingProvider<ErrorHandler>(singletonCImpl, 2));
      // The first get() here runs branch 1, which calls providesErrorHandlerProvider.get(), so the
      // ErrorHandler singleton is created on demand as a side effect.
      this.providesSafeFunctionExecutorProvider = DoubleCheck.provider(new SwitchingProvider<SafeFunctionExecutor>(singletonCImpl, 1));
      // Requested only through branches 3 and 6, so the database is opened the first time either
      // DAO is needed, not at startup.
      this.provideRoomProvider = DoubleCheck.provider(new SwitchingProvider<SavedNewsSectionsDatabase>(singletonCImpl, 4));
      this.provideSavedStoryDaoProvider = DoubleCheck.provider(new SwitchingProvider<SavedStoryDao>(singletonCImpl, 3));
      this.provideLocalPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<LocalPreferences>(singletonCImpl, 5));
      this.provideSectionsDaoProvider = DoubleCheck.provider(new SwitchingProvider<SectionsDao>(singletonCImpl, 6));
      // Branch 7 builds its own auth interceptor, and thus a LocalDataSourceImpl, once;
      // DoubleCheck keeps that interceptor for the component's lifetime.
      this.provideApolloClientProvider = DoubleCheck.provider(new SwitchingProvider<ApolloClient>(singletonCImpl, 7));
      this.provideRemoteConfigManagerProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfigManager>(singletonCImpl, 8));
      // Building the IR-code manager builds isIRCodeEnabledUseCase, and with it a full repository,
      // on first access.
      this.iRCodeManagerProvider = DoubleCheck.provider(new SwitchingProvider<IRCodeManager>(singletonCImpl, 9));
      this.provideTutorialManagerProvider = DoubleCheck.provider(new SwitchingProvider<TutorialManager>(singletonCImpl, 10));
      // Shared by LoginActivity and SmartOctoRepository, which therefore see one preferences
      // object.
      this.smartOctoPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SmartOctoPreferences>(singletonCImpl, 11));
      // Read only inside branch 12, so this cached use case exists solely to feed
      // SmartOctoRepository.
      this.isSmartOctoEnableUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<IsSmartOctoEnableUseCase>(singletonCImpl, 13));
      this.smartOctoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SmartOctoRepository>(singletonCImpl, 12));
      // The player is created from the Context only when the audio manager (id 14) is first
      // requested.
      this.provideExoPlayerProvider = DoubleCheck.provider(new SwitchingProvider<ExoPlayer>(singletonCImpl, 15));
      this.exoAudioPlayerManagerProvider = DoubleCheck.provider(new SwitchingProvider<ExoAudioPlayerManager>(singletonCImpl, 14));
      // A no-argument manager, cached so that all fragments that receive it share one instance.
      this.talsanoSurveyManagerProvider = DoubleCheck.provider(new SwitchingProvider<TalsanoSurveyManager>(singletonCImpl, 16));
      // Cached requester built from the Context; its sole consumer here is MainViewModel.
      this.sharedLoginRequesterImplProvider = DoubleCheck.provider(new SwitchingProvider<SharedLoginRequesterImpl>(singletonCImpl, 17));
    }

    /**
     * Application injection entry point; it forwards to injectKSLApplication2, which sets the five
     * fields.
     */
    @Override
    public void injectKSLApplication(KSLApplication kSLApplication) {
      injectKSLApplication2(kSLApplication);
    }

    /**
     * Returns an empty immutable Boolean set, so this component contributes no value to that
     * multibound flag set.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call creates a new retained-scope builder tied to this root; build() on it fails unless
     * a SavedStateHandleHolder was set first.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Each call creates a new service builder; build() requires the Service to have been supplied.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Exposes selected use cases and managers on the root itself, so code that holds only this
     * component can obtain them. Apart from analyticManager(), every one of these accessors
     * returns a newly built object on each call.
     */
    @Override
    public SendRubyBluEventUseCase sendRubyBluEvent() {
      return new SendRubyBluEventUseCase(providesSafeFunctionExecutorProvider.get(), newsRepositoryImpl(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    /**
     * New use case and new repository on each call; nothing is shared between two callers.
     */
    @Override
    public GetDeviceIDUseCase getDeviceID() {
      return new GetDeviceIDUseCase(newsRepositoryImpl());
    }

    @Override
    public GetSessionIDUseCase getSessionId() {
      return new GetSessionIDUseCase(newsRepositoryImpl());
    }

    /**
     * GetPageViewIDUseCase takes no dependencies and is constructed fresh each time; a caller that
     * needs one shared instance must keep the returned object.
     */
    @Override
    public GetPageViewIDUseCase getPageViewId() {
      return new GetPageViewIDUseCase();
    }

    /**
     * The only root accessor backed by a cached provider; all callers receive the same
     * AnalyticsManager.
     */
    @Override
    public AnalyticsManager analyticManager() {
      return provideAnalyticsManagerProvider.get();
    }

    /**
     * Returns a new AppAccountManagerImpl under its interface type, with its own
     * LocalDataSourceImpl each time.
     */
    @Override
    public AppAccountManager accountManager() {
      return appAccountManagerImpl();
    }

    /**
     * Worked count: one call builds two repositories, one passed directly and one inside
     * isUserLoggedUseCase(), and therefore eight LocalDataSourceImpl objects; getAllStoriesUseCase
     * adds none.
     */
    @Override
    public SaveSavedStoryUseCase saveSavedStoryUseCase() {
      return new SaveSavedStoryUseCase(providesSafeFunctionExecutorProvider.get(), newsRepositoryImpl(), isUserLoggedUseCase(), getAllStoriesUseCase());
    }

    /**
     * Same shape as the other feature checks: cached remote config plus a new repository.
     */
    @Override
    public IsSharedLoginEnabledUseCase isSharedLoginEnabledUseCase() {
      return new IsSharedLoginEnabledUseCase(provideRemoteConfigManagerProvider.get(), newsRepositoryImpl());
    }

    /**
     * Worked count: getStoryHeadlinesUseCase builds two repositories (via isSavedStoryUseCase and
     * isStoryRedesignEnabledUseCase) and getWeatherUseCase a third, so each LoaderHelper carries
     * three separate repositories.
     */
    @Override
    public LoaderHelper loaderHelper() {
      return new LoaderHelper(getStoryHeadlinesUseCase(), getWeatherUseCase());
    }

    /**
     * No dependencies; NewsListFragment injection builds the same type inline with new instead of
     * calling this.
     */
    @Override
    public GetDefaultSectionUseCase getDefaultSection() {
      return new GetDefaultSectionUseCase();
    }

    /**
     * The same method feeds NavigationActivity, DrawerActivity, NewsSliderFragment and
     * SectionsViewModel, each with its own instance.
     */
    @Override
    public IsSavedStoryEnableUseCase isSavedStoryEnable() {
      return new IsSavedStoryEnableUseCase(provideRemoteConfigManagerProvider.get(), newsRepositoryImpl());
    }

    /**
     * The receiver is injected straight from the root component, not from an activity or service
     * child, and it gets only the analytics manager.
     */
    @Override
    public void injectNewsSharedReceiver(NewsSharedReceiver newsSharedReceiver) {
      injectNewsSharedReceiver2(newsSharedReceiver);
    }

    /**
     * Sets the fields in a fixed order: cached analytics, new weather use case, new repository,
     * new redesign check, then the cached IR-code manager, whose first get() also builds
     * isIRCodeEnabledUseCase. The instance is returned only for chaining, which the annotation
     * marks as safe to ignore.
     */
    @CanIgnoreReturnValue
    private KSLApplication injectKSLApplication2(KSLApplication instance) {
      // Same AnalyticsManager instance that every other inject method here receives.
      KSLApplication_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      KSLApplication_MembersInjector.injectGetWeatherUseCase(instance, getWeatherUseCase());
      KSLApplication_MembersInjector.injectNewsRepository(instance, newsRepositoryImpl());
      KSLApplication_MembersInjector.injectIsStoryRedesignEnabledUseCase(instance, isStoryRedesignEnabledUseCase());
      // Reading this provider here can be the first access, in which case IRCodeManager and its
      // dependencies are constructed during application injection.
      KSLApplication_MembersInjector.injectIrCodeManager(instance, iRCodeManagerProvider.get());
      return instance;
    }

    /**
     * Only one field; every other dependency of the receiver, if any, must come from elsewhere.
     */
    @CanIgnoreReturnValue
    private NewsSharedReceiver injectNewsSharedReceiver2(NewsSharedReceiver instance) {
      NewsSharedReceiver_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Called only from branch 14, right after the no-argument constructor, so these fields are set
     * once for the cached manager. Each field injection reads its provider or factory at this
     * moment.
     */
    @CanIgnoreReturnValue
    private ExoAudioPlayerManager injectExoAudioPlayerManager(ExoAudioPlayerManager instance) {
      // Requested before the other two fields, so the player singleton exists before the manager's
      // remaining fields are filled.
      ExoAudioPlayerManager_MembersInjector.injectExoPlayer(instance, provideExoPlayerProvider.get());
      ExoAudioPlayerManager_MembersInjector.injectAnalyticsManager(instance, provideAnalyticsManagerProvider.get());
      ExoAudioPlayerManager_MembersInjector.injectNewsRepository(instance, newsRepositoryImpl());
      return instance;
    }

    /**
     * One class stands in for many providers: each instance stores an id, and get() builds the
     * matching binding from the root component's fields and factory methods. It caches nothing
     * itself; caching comes only from the DoubleCheck wrapper applied in initialize().
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      /**
       * Selects the switch branch; valid values are 0 through 17, and anything else reaches the
       * default branch.
       */
      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      /**
       * The unchecked cast is sound only when the id passed in initialize() matches the branch
       * that builds type T.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Branches reach shared dependencies through singletonCImpl's cached providers rather than
        // calling the modules directly, so, for example, branches 3 and 6 both call
        // provideRoomProvider.get() and the two DAOs come from one database object.
        switch (id) {
          case 0: // com.dranovan.android.analytics.managers.AnalyticsManager 
          // No inputs: the analytics manager does not depend on the Context or any other binding.
          return (T) CommonModule_ProvideAnalyticsManagerFactory.provideAnalyticsManager();

          case 1: // com.dranovan.android.util.common.SafeFunctionExecutor 
          // Pulls the ErrorHandler through its cached provider, so the executor and any direct
          // ErrorHandler user share one handler.
          return (T) CommonModule_ProvidesSafeFunctionExecutorFactory.providesSafeFunctionExecutor(singletonCImpl.providesErrorHandlerProvider.get());

          case 2: // com.dranovan.android.util.common.ErrorHandler 
          return (T) CommonModule_ProvidesErrorHandlerFactory.providesErrorHandler();

          case 3: // com.dranovan.android.repository.local.database.dao.SavedStoryDao 
          // The DAO is derived from the cached database, not from a fresh one, so saved stories
          // and sections live in the same database object.
          return (T) RoomModule_ProvideSavedStoryDaoFactory.provideSavedStoryDao(singletonCImpl.provideRoomProvider.get());

          case 4: // com.dranovan.android.repository.local.database.SavedNewsSectionsDatabase 
          // Needs only the application Context; requested solely through the two DAO branches.
          return (T) RoomModule_ProvideRoomFactory.provideRoom(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // com.dranovan.android.repository.local.preferences.LocalPreferences 
          // Preferences built from the Context; shared by local data sources and CameraViewModel.
          return (T) CommonModule_ProvideLocalPreferencesFactory.provideLocalPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // com.dranovan.android.repository.local.database.dao.SectionsDao 
          return (T) RoomModule_ProvideSectionsDaoFactory.provideSectionsDao(singletonCImpl.provideRoomProvider.get());

          case 7: // com.apollographql.apollo3.ApolloClient 
          // The Apollo client gets a fresh logging interceptor and a fresh auth interceptor from
          // this call; as this branch runs once, those interceptors and the auth interceptor's
          // LocalDataSourceImpl stay for the life of the component.
          return (T) ApolloModule_ProvideApolloClientFactory.provideApolloClient(NetworkModule_ProvideHTTPLoggingInterceptorFactory.provideHTTPLoggingInterceptor(singletonCImpl.networkModule), singletonCImpl.kslBaseAuthInterceptor());

          case 8: // com.dranovan.android.util.common.RemoteConfigManager 
          return (T) CommonModule_ProvideRemoteConfigManagerFactory.provideRemoteConfigManager();

          case 9: // com.dranovan.android.feature.ircode.IRCodeManager 
          // Constructed directly rather than through a module; its enable check comes from
          // isIRCodeEnabledUseCase(), which builds a repository and an OsVersionCheckerImpl.
          return (T) new IRCodeManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.isIRCodeEnabledUseCase());

          case 10: // com.dranovan.android.ui.tutorial.TutorialManager 
          return (T) CommonModule_ProvideTutorialManagerFactory.provideTutorialManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 11: // com.dranovan.android.smart_octo.SmartOctoPreferences 
          return (T) new SmartOctoPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 12: // com.dranovan.android.smart_octo.SmartOctoRepository 
          // Six dependencies: Context, two API objects built here for the first time, cached
          // preferences, the cached enable check (id 13) and a new redesign check. The first
          // request therefore also builds both SmartOcto Retrofit chains and two repositories.
          return (T) new SmartOctoRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.namedSmartOctoApi(), singletonCImpl.namedSmartOctoApi2(), singletonCImpl.smartOctoPreferencesProvider.get(), singletonCImpl.isSmartOctoEnableUseCaseProvider.get(), singletonCImpl.isStoryRedesignEnabledUseCase());

          case 13: // com.dranovan.android.domain.usecases.main.IsSmartOctoEnableUseCase 
          // Cached because branch 12 reads it through its provider; its repository is built once
          // along with it.
          return (T) new IsSmartOctoEnableUseCase(singletonCImpl.provideRemoteConfigManagerProvider.get(), singletonCImpl.newsRepositoryImpl());

          case 14: // com.dranovan.android.util.ExoAudioPlayerManager 
          // Construct-then-inject: newInstance() makes the object, injectExoAudioPlayerManager
          // sets its three fields, and the filled instance is what DoubleCheck caches.
          return (T) singletonCImpl.injectExoAudioPlayerManager(ExoAudioPlayerManager_Factory.newInstance());

          case 15: // com.google.android.exoplayer2.ExoPlayer 
          // The player is created from the Context alone; only the audio manager's field injection
          // requests it.
          return (T) CommonModule_ProvideExoPlayerFactory.provideExoPlayer(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 16: // com.dranovan.android.analytics.surveys.TalsanoSurveyManager 
          // No dependencies; caching here is what makes the fragments share one survey manager.
          return (T) new TalsanoSurveyManager();

          case 17: // com.dranovan.android.feature.sharedlogin.SharedLoginRequesterImpl 
          // Requester built from the Context; cached, so repeated MainViewModel creations reuse
          // it.
          return (T) new SharedLoginRequesterImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          // Reached only when an id outside 0–17 was used; the AssertionError carries the id to
          // help locate the wrong wiring.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builder for the retained scope; the owning root component is fixed at construction and the
  // holder is supplied later.
  private static final class ActivityRetainedCBuilder implements KSLApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    /**
     * Must be set before build(), which otherwise throws IllegalStateException.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    /**
     * A null holder throws NullPointerException here; a repeated call replaces the previous
     * holder.
     */
    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    /**
     * Validates the holder and passes it to the new retained component.
     */
    @Override
    public KSLApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  // Middle scope between the root and activities. Activity builders it creates, and the view-model
  // builders those activities create, all point back to this instance, so view models belong to
  // this scope rather than to an individual activity.
  private static final class ActivityRetainedCImpl extends KSLApplication_HiltComponents.ActivityRetainedC {
    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    private final SingletonCImpl singletonCImpl;

    /**
     * The only binding this scope caches itself; set in initialize().
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    /**
     * Stores the root and then builds the lifecycle provider; the holder is passed through to
     * initialize().
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    /**
     * A single provider is set up here, so this scope adds only the retained lifecycle to what the
     * root already offers.
     */
    @SuppressWarnings("KotlinInternal")
    @SuppressLint("KotlinInternal")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck makes the lifecycle one object per retained component: all
      // getActivityRetainedLifecycle() calls on one component return it, while a new retained
      // component gets its own.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    /**
     * Each call makes a new activity builder linked to this retained component and the root.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Returns the cached lifecycle; the first call runs branch 0 of the nested SwitchingProvider.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same dispatch scheme as the root's SwitchingProvider, but with a single branch for the
     * lifecycle.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      /**
       * Only id 0 is valid here; any other value throws AssertionError.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builder for per-activity components; it carries the root and retained components so the new
  // activity component can reach both.
  private static final class ActivityCBuilder implements KSLApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Required: build() throws IllegalStateException if no Activity was supplied.
     */
    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    /**
     * Null is rejected with NullPointerException; repeated calls overwrite the previous activity.
     */
    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    /**
     * Checks the activity has been set, then creates the activity component.
     */
    @Override
    public KSLApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  // Per-activity component with no cached bindings of its own: every inject method takes
  // singletons from singletonCImpl and builds the remaining use cases with its private factory
  // methods, several of which FragmentCImpl also calls through its activityCImpl reference.
  private static final class ActivityCImpl extends KSLApplication_HiltComponents.ActivityC {
    private final ActivityCImpl activityCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Keeps only the two ancestor references; the activity parameter is not stored.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Each call builds a new factory pairing the key map with a fresh ViewModelCBuilder tied to
     * the retained component, so view models created through it get their dependencies from the
     * retained scope and the root, never from this activity component.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Seventeen entries, one per view model that ViewModelCImpl can build. Keys are class-name
     * strings from the ...LazyMapKey constants, and LazyClassKeyMap lets callers look them up by
     * Class. These keys match the seventeen in ViewModelCImpl.getHiltViewModelMap one for one, so
     * add or remove a view model in both places and in the switch.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(17).put(AboutViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AboutViewModel_HiltModules.KeyModule.provide()).put(AccountForgotPasswordViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AccountForgotPasswordViewModel_HiltModules.KeyModule.provide()).put(AccountFormViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AccountFormViewModel_HiltModules.KeyModule.provide()).put(AccountRegisterViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AccountRegisterViewModel_HiltModules.KeyModule.provide()).put(AccountSetupViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AccountSetupViewModel_HiltModules.KeyModule.provide()).put(BaseActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BaseActivityViewModel_HiltModules.KeyModule.provide()).put(CameraViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CameraViewModel_HiltModules.KeyModule.provide()).put(DebugMenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DebugMenuViewModel_HiltModules.KeyModule.provide()).put(LoginActivityViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LoginActivityViewModel_HiltModules.KeyModule.provide()).put(MainViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, MainViewModel_HiltModules.KeyModule.provide()).put(NewsCommentsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NewsCommentsViewModel_HiltModules.KeyModule.provide()).put(SavedStoriesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SavedStoriesViewModel_HiltModules.KeyModule.provide()).put(SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SearchViewModel_HiltModules.KeyModule.provide()).put(SectionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SectionsViewModel_HiltModules.KeyModule.provide()).put(StreamsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StreamsViewModel_HiltModules.KeyModule.provide()).put(VideoPlayerViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VideoPlayerViewModel_HiltModules.KeyModule.provide()).put(VideoViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VideoViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * A new view-model builder per call; both savedStateHandle and viewModelLifecycle must be set
     * on it before build().
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Fragment builders receive this activity component so fragment injection can call its
     * isQueueRefreshEnableUseCase and getSectionsUseCase factories.
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * View builders also carry this activity component along with the root and retained scopes.
     */
    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * The body is empty, so CameraActivity receives no fields from this component; the method
     * exists because the component type declares it.
     */
    @Override
    public void injectCameraActivity(CameraActivity cameraActivity) {
    }

    /**
     * Public inject methods forward to numbered private helpers; the numbers keep overloads for
     * same-named classes in different packages apart, e.g. injectMainActivity2 for
     * ui.main.MainActivity and injectMainActivity3 for activity.MainActivity.
     */
    @Override
    public void injectNavigationActivity(NavigationActivity navigationActivity) {
      injectNavigationActivity2(navigationActivity);
    }

    @Override
    public void injectDrawerActivity(DrawerActivity drawerActivity) {
      injectDrawerActivity2(drawerActivity);
    }

    /**
     * Overload for activity.MainActivity; which overload runs is chosen at compile time from the
     * argument's static type, so passing a ui.main.MainActivity reaches the other method.
     */
    @Override
    public void injectMainActivity(com.dranovan.android.activity.MainActivity mainActivity) {
      injectMainActivity3(mainActivity);
    }

    /**
     * Handles activity.BaseActivity inline and sets only the tutorial manager, unlike the
     * ui.base.BaseActivity overload, which also sets the IR-code manager.
     */
    @Override
    public void injectBaseActivity(com.dranovan.android.activity.BaseActivity baseActivity) {
      com.dranovan.android.activity.BaseActivity_MembersInjector.injectTutorialManager(baseActivity, singletonCImpl.provideTutorialManagerProvider.get());
    }

    @Override
    public void injectOnboardActivity(OnboardActivity onboardActivity) {
      injectOnboardActivity2(onboardActivity);
    }

    /**
     * Overload for ui.main.MainActivity, which receives the NavigationActivity field set rather
     * than the DrawerActivity one.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
      injectMainActivity2(mainActivity);
    }

    @Override
    public void injectYouTubeActivity(YouTubeActivity youTubeActivity) {
      injectYouTubeActivity2(youTubeActivity);
    }

    @Override
    public void injectAboutActivity(AboutActivity aboutActivity) {
      injectAboutActivity2(aboutActivity);
    }

    @Override
    public void injectAccountForgotPasswordActivity(
        AccountForgotPasswordActivity accountForgotPasswordActivity) {
      injectAccountForgotPasswordActivity2(accountForgotPasswordActivity);
    }

    @Override
    public void injectAccountNeedValidationActivity(
        AccountNeedValidationActivity accountNeedValidationActivity) {
      injectAccountNeedValidationActivity2(accountNeedValidationActivity);
    }

    @Override
    public void injectAccountRegisterActivity(AccountRegisterActivity accountRegisterActivity) {
      injectAccountRegisterActivity2(accountRegisterActivity);
    }

    @Override
    public void injectAccountResetSentActivity(AccountResetSentActivity accountResetSentActivity) {
      injectAccountResetSentActivity2(accountResetSentActivity);
    }

    @Override
    public void injectAccountSetupActivity(AccountSetupActivity accountSetupActivity) {
      injectAccountSetupActivity2(accountSetupActivity);
    }

    /**
     * Overload for ui.base.BaseActivity; it gets the same two fields that open every other
     * activity helper.
     */
    @Override
    public void injectBaseActivity(BaseActivity baseActivity) {
      injectBaseActivity2(baseActivity);
    }

    @Override
    public void injectDebugMenuActivity(DebugMenuActivity debugMenuActivity) {
      injectDebugMenuActivity2(debugMenuActivity);
    }

    @Override
    public void injectLoginActivity(LoginActivity loginActivity) {
      injectLoginActivity2(loginActivity);
    }

    @Override
    public void injectSavedStoriesActivity(SavedStoriesActivity savedStoriesActivity) {
      injectSavedStoriesActivity2(savedStoriesActivity);
    }

    @Override
    public void injectFloatingPlayerActivity(FloatingPlayerActivity floatingPlayerActivity) {
      injectFloatingPlayerActivity2(floatingPlayerActivity);
    }

    /**
     * Base fields are set first, then the four navigation fields; OnboardActivity,
     * ui.main.MainActivity and SavedStoriesActivity repeat exactly this sequence.
     */
    @CanIgnoreReturnValue
    private NavigationActivity injectNavigationActivity2(NavigationActivity instance) {
      // Cached TutorialManager and cached IRCodeManager are the two fields every ui.base activity
      // helper sets first.
      BaseActivity_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseActivity_MembersInjector.injectIrCodeManager(instance, singletonCImpl.iRCodeManagerProvider.get());
      // Each injection gets its own saved-story check, section and account use cases, each with a
      // separate repository.
      NavigationActivity_MembersInjector.injectIsSavedStoryEnableUseCase(instance, singletonCImpl.isSavedStoryEnable());
      NavigationActivity_MembersInjector.injectGetUserAccountUseCase(instance, getUserAccountUseCase());
      NavigationActivity_MembersInjector.injectGetSectionsUseCase(instance, getSectionsUseCase());
      NavigationActivity_MembersInjector.injectIsQueueRefreshEnableUseCase(instance, isQueueRefreshEnableUseCase());
      return instance;
    }

    /**
     * Like the navigation helper but without the queue-refresh check.
     */
    @CanIgnoreReturnValue
    private DrawerActivity injectDrawerActivity2(DrawerActivity instance) {
      BaseActivity_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseActivity_MembersInjector.injectIrCodeManager(instance, singletonCImpl.iRCodeManagerProvider.get());
      DrawerActivity_MembersInjector.injectIsSavedStoryEnableUseCase(instance, singletonCImpl.isSavedStoryEnable());
      DrawerActivity_MembersInjector.injectGetUserAccountUseCase(instance, getUserAccountUseCase());
      DrawerActivity_MembersInjector.injectGetSectionsUseCase(instance, getSectionsUseCase());
      return instance;
    }

    /**
     * Starts by running injectDrawerActivity2 on the same object, which compiles only because
     * activity.MainActivity is a DrawerActivity subtype, then adds five fields.
     * RefreshAccessTokenUseCase, SyncNotificationsUseCase and GetAllCitiesImagesUseCase are built
     * inline with new here, each over its own repository.
     */
    @CanIgnoreReturnValue
    private com.dranovan.android.activity.MainActivity injectMainActivity3(
        com.dranovan.android.activity.MainActivity instance) {
      // Running the drawer helper first means the drawer fields are already set before the
      // MainActivity-specific ones.
      injectDrawerActivity2(instance);
      // Built inline rather than through a factory method; ViewModelCImpl has its own factory
      // producing the same type for MainViewModel.
      com.dranovan.android.activity.MainActivity_MembersInjector.injectRefreshAccessTokenUseCase(instance, new RefreshAccessTokenUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl()));
      com.dranovan.android.activity.MainActivity_MembersInjector.injectIsUserLoggedUseCase(instance, singletonCImpl.isUserLoggedUseCase());
      com.dranovan.android.activity.MainActivity_MembersInjector.injectSyncNotificationsUseCase(instance, new SyncNotificationsUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl()));
      com.dranovan.android.activity.MainActivity_MembersInjector.injectGetAllCitiesImagesUseCase(instance, new GetAllCitiesImagesUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule)));
      com.dranovan.android.activity.MainActivity_MembersInjector.injectRemoteConfigManager(instance, singletonCImpl.provideRemoteConfigManagerProvider.get());
      return instance;
    }

    /**
     * The navigation field set plus FirstOpenUseCase, which is built through this component's own
     * factory.
     */
    @CanIgnoreReturnValue
    private OnboardActivity injectOnboardActivity2(OnboardActivity instance) {
      BaseActivity_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseActivity_MembersInjector.injectIrCodeManager(instance, singletonCImpl.iRCodeManagerProvider.get());
      NavigationActivity_MembersInjector.injectIsSavedStoryEnableUseCase(instance, singletonCImpl.isSavedStoryEnable());
      NavigationActivity_MembersInjector.injectGetUserAccountUseCase(instance, getUserAccountUseCase());
      NavigationActivity_MembersInjector.injectGetSectionsUseCase(instance, getSectionsUseCase());
      NavigationActivity_MembersInjector.injectIsQueueRefreshEnableUseCase(instance, isQueueRefreshEnableUseCase());
      // New use case and repository per injection; nothing ties it to earlier injections of other
      // activities.
      OnboardActivity_MembersInjector.injectFirstOpenUseCase(instance, firstOpenUseCase());
      return instance;
    }

    /**
     * Identical sequence to the NavigationActivity helper: base fields, then the four navigation
     * fields.
     */
    @CanIgnoreReturnValue
    private MainActivity injectMainActivity2(MainActivity instance) {
      BaseActivity_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseActivity_MembersInjector.injectIrCodeManager(instance, singletonCImpl.iRCodeManagerProvider.get());
      NavigationActivity_MembersInjector.injectIsSavedStoryEnableUseCase(instance, singletonCImpl.isSavedStoryEnable());
      NavigationActivity_MembersInjector.injectGetUserAccountUseCase(instance, getUserAccountUseCase());
      NavigationActivity_MembersInjector.injectGetSectionsUseCase(instance, getSectionsUseCase());
      NavigationActivity_MembersInjector.injectIsQueueRefreshEnableUseCase(instance, isQueueRefreshEnableUseCase());
      return instance;
    }

    /**
     * Adds the cached AnalyticsManager after the two base fields.
     */
    @CanIgnoreReturnValue
    private YouTubeActivity injectYouTubeActivity2(YouTubeActivity instance) {
      BaseActivity_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseActivity_MembersInjector.injectIrCodeManager(instance, singletonCImpl.iRCodeManagerProvider.get());
      YouTubeActivity_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Activities with no extra fields of their own, here and in the account, debug and
     * floating-player helpers below, receive only the cached TutorialManager and IRCodeManager.
     */
    @CanIgnoreReturnValue
    private AboutActivity injectAboutActivity2(AboutActivity instance) {
      BaseActivity_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseActivity_MembersInjector.injectIrCodeManager(instance, singletonCImpl.iRCodeManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private AccountForgotPasswordActivity injectAccountForgotPasswordActivity2(
        AccountForgotPasswordActivity instance) {
      BaseActivity_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseActivity_MembersInjector.injectIrCodeManager(instance, singletonCImpl.iRCodeManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private AccountNeedValidationActivity injectAccountNeedValidationActivity2(
        AccountNeedValidationActivity instance) {
      BaseActivity_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseActivity_MembersInjector.injectIrCodeManager(instance, singletonCImpl.iRCodeManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private AccountRegisterActivity injectAccountRegisterActivity2(
        AccountRegisterActivity instance) {
      BaseActivity_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseActivity_MembersInjector.injectIrCodeManager(instance, singletonCImpl.iRCodeManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private AccountResetSentActivity injectAccountResetSentActivity2(
        AccountResetSentActivity instance) {
      BaseActivity_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseActivity_MembersInjector.injectIrCodeManager(instance, singletonCImpl.iRCodeManagerProvider.get());
      return instance;
    }

    /**
     * Adds a new AppAccountManagerImpl, with its own LocalDataSourceImpl, after the base fields.
     */
    @CanIgnoreReturnValue
    private AccountSetupActivity injectAccountSetupActivity2(AccountSetupActivity instance) {
      BaseActivity_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseActivity_MembersInjector.injectIrCodeManager(instance, singletonCImpl.iRCodeManagerProvider.get());
      AccountSetupActivity_MembersInjector.injectAccountManager(instance, singletonCImpl.appAccountManagerImpl());
      return instance;
    }

    @CanIgnoreReturnValue
    private BaseActivity injectBaseActivity2(BaseActivity instance) {
      BaseActivity_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseActivity_MembersInjector.injectIrCodeManager(instance, singletonCImpl.iRCodeManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private DebugMenuActivity injectDebugMenuActivity2(DebugMenuActivity instance) {
      BaseActivity_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseActivity_MembersInjector.injectIrCodeManager(instance, singletonCImpl.iRCodeManagerProvider.get());
      return instance;
    }

    /**
     * Adds the cached SmartOctoPreferences after the base fields.
     */
    @CanIgnoreReturnValue
    private LoginActivity injectLoginActivity2(LoginActivity instance) {
      BaseActivity_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseActivity_MembersInjector.injectIrCodeManager(instance, singletonCImpl.iRCodeManagerProvider.get());
      // Same instance that SmartOctoRepository reads, so changes made through the login screen are
      // visible to that repository's object.
      LoginActivity_MembersInjector.injectSmartOctoPreferences(instance, singletonCImpl.smartOctoPreferencesProvider.get());
      return instance;
    }

    /**
     * Same sequence as the NavigationActivity helper, including the queue-refresh check.
     */
    @CanIgnoreReturnValue
    private SavedStoriesActivity injectSavedStoriesActivity2(SavedStoriesActivity instance) {
      BaseActivity_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseActivity_MembersInjector.injectIrCodeManager(instance, singletonCImpl.iRCodeManagerProvider.get());
      NavigationActivity_MembersInjector.injectIsSavedStoryEnableUseCase(instance, singletonCImpl.isSavedStoryEnable());
      NavigationActivity_MembersInjector.injectGetUserAccountUseCase(instance, getUserAccountUseCase());
      NavigationActivity_MembersInjector.injectGetSectionsUseCase(instance, getSectionsUseCase());
      NavigationActivity_MembersInjector.injectIsQueueRefreshEnableUseCase(instance, isQueueRefreshEnableUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private FloatingPlayerActivity injectFloatingPlayerActivity2(FloatingPlayerActivity instance) {
      BaseActivity_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseActivity_MembersInjector.injectIrCodeManager(instance, singletonCImpl.iRCodeManagerProvider.get());
      return instance;
    }

    /**
     * Factory used only by injectOnboardActivity2: executor plus a new repository.
     */
    private FirstOpenUseCase firstOpenUseCase() {
      return new FirstOpenUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
    }

    /**
     * Used by the navigation and drawer helpers; ViewModelCImpl has its own copy because, as a
     * static nested class, it holds no ActivityCImpl reference.
     */
    private GetUserAccountUseCase getUserAccountUseCase() {
      return new GetUserAccountUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
    }

    /**
     * Also called from FragmentCImpl for NewsListFragment, so a section use case for a fragment
     * comes from this activity component.
     */
    private GetSectionsUseCase getSectionsUseCase() {
      return new GetSectionsUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
    }

    /**
     * Also called from every BaseFragment-style fragment helper, which makes this the most widely
     * used activity factory.
     */
    private IsQueueRefreshEnableUseCase isQueueRefreshEnableUseCase() {
      return new IsQueueRefreshEnableUseCase(singletonCImpl.provideRemoteConfigManagerProvider.get(), singletonCImpl.newsRepositoryImpl());
    }

    /**
     * Collects the two per-view-model inputs; it is created by getHiltInternalFactoryFactory and
     * getViewModelComponentBuilder and is tied to the retained component, not the activity.
     */
    private static final class ViewModelCBuilder implements KSLApplication_HiltComponents.ViewModelC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private SavedStateHandle savedStateHandle;

      private ViewModelLifecycle viewModelLifecycle;

      private ViewModelCBuilder(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
      }

      /**
       * A null handle throws NullPointerException; a repeated call overwrites the previous one.
       */
      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
      }

      @Override
      public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
      }

      /**
       * Both inputs are required; a missing one throws IllegalStateException naming its class, and
       * only then is the view-model component created.
       */
      @Override
      public KSLApplication_HiltComponents.ViewModelC build() {
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
      }
    }

    /**
     * Builder for components tied to a plain View in this activity; it needs the View before
     * build().
     */
    private static final class ViewCBuilder implements KSLApplication_HiltComponents.ViewC.Builder {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private View view;

      private ViewCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
      }

      @Override
      public ViewCBuilder view(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
      }

      /**
       * Checks the view has been set, then creates the view component with all three ancestors.
       */
      @Override
      public KSLApplication_HiltComponents.ViewC build() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
      }
    }

    /**
     * Per-view component whose only injection target is ListStoryView.
     */
    private static final class ViewCImpl extends KSLApplication_HiltComponents.ViewC {
      private final ViewCImpl viewCImpl = this;

      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          ActivityCImpl activityCImpl, View viewParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;


      }

      /**
       * Forwards to the helper that sets the seven ListStoryView fields.
       */
      @Override
      public void injectListStoryView(ListStoryView listStoryView) {
        injectListStoryView2(listStoryView);
      }

      /**
       * Seven fields: the cached audio manager and analytics, plus five newly built checks. Worked
       * count: those five checks build five repositories, so injecting ten list views creates
       * fifty repositories and two hundred LocalDataSourceImpl objects.
       */
      @CanIgnoreReturnValue
      private ListStoryView injectListStoryView2(ListStoryView instance) {
        // The audio manager is shared with NewsSliderFragment and NewsListFragment, so all of them
        // act on one player manager.
        ListStoryView_MembersInjector.injectAudioPlayerManager(instance, singletonCImpl.exoAudioPlayerManagerProvider.get());
        ListStoryView_MembersInjector.injectIsAudioPlayerUseCase(instance, isAudioPlayerUseCase());
        ListStoryView_MembersInjector.injectIsStoryRedesignEnabledUseCase(instance, singletonCImpl.isStoryRedesignEnabledUseCase());
        ListStoryView_MembersInjector.injectIsSavedStoryUseCase(instance, singletonCImpl.isSavedStoryUseCase());
        ListStoryView_MembersInjector.injectIsShowGetUpdatesButtonEnabledUseCase(instance, isShowGetUpdatesButtonEnabledUseCase());
        ListStoryView_MembersInjector.injectIsShowFollowStoryToggleEnabledUseCase(instance, isShowFollowStoryToggleEnabledUseCase());
        ListStoryView_MembersInjector.injectAnalyticManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
        return instance;
      }

      /**
       * Local factory for a flag check that only list views use; cached remote config plus a new
       * repository.
       */
      private IsAudioPlayerUseCase isAudioPlayerUseCase() {
        return new IsAudioPlayerUseCase(singletonCImpl.provideRemoteConfigManagerProvider.get(), singletonCImpl.newsRepositoryImpl());
      }

      private IsShowGetUpdatesButtonEnabledUseCase isShowGetUpdatesButtonEnabledUseCase() {
        return new IsShowGetUpdatesButtonEnabledUseCase(singletonCImpl.provideRemoteConfigManagerProvider.get(), singletonCImpl.newsRepositoryImpl());
      }

      private IsShowFollowStoryToggleEnabledUseCase isShowFollowStoryToggleEnabledUseCase() {
        return new IsShowFollowStoryToggleEnabledUseCase(singletonCImpl.provideRemoteConfigManagerProvider.get(), singletonCImpl.newsRepositoryImpl());
      }
    }

    /**
     * Per-view-model component. Its providers are not wrapped in DoubleCheck, so every get()
     * builds a new ViewModel along with all of its use cases.
     */
    private static final class ViewModelCImpl extends KSLApplication_HiltComponents.ViewModelC {
      private final ViewModelCImpl viewModelCImpl = this;

      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      /**
       * Plain SwitchingProvider fields, filled in initialize() with ids 0 to 16 in declaration
       * order.
       */
      private Provider<AboutViewModel> aboutViewModelProvider;

      private Provider<AccountForgotPasswordViewModel> accountForgotPasswordViewModelProvider;

      private Provider<AccountFormViewModel> accountFormViewModelProvider;

      private Provider<AccountRegisterViewModel> accountRegisterViewModelProvider;

      private Provider<AccountSetupViewModel> accountSetupViewModelProvider;

      private Provider<BaseActivityViewModel> baseActivityViewModelProvider;

      private Provider<CameraViewModel> cameraViewModelProvider;

      private Provider<DebugMenuViewModel> debugMenuViewModelProvider;

      private Provider<LoginActivityViewModel> loginActivityViewModelProvider;

      private Provider<MainViewModel> mainViewModelProvider;

      private Provider<NewsCommentsViewModel> newsCommentsViewModelProvider;

      private Provider<SavedStoriesViewModel> savedStoriesViewModelProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<SectionsViewModel> sectionsViewModelProvider;

      private Provider<StreamsViewModel> streamsViewModelProvider;

      private Provider<VideoPlayerViewModel> videoPlayerViewModelProvider;

      private Provider<VideoViewModel> videoViewModelProvider;

      /**
       * Stores the two ancestors, then creates all seventeen providers; no view model is
       * constructed here.
       */
      private ViewModelCImpl(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
          ViewModelLifecycle viewModelLifecycleParam) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;

        initialize(savedStateHandleParam, viewModelLifecycleParam);

      }

      /**
       * Used only by AboutViewModel; a new helper built from the Context on each call.
       */
      private ViewModelHelper viewModelHelper() {
        return new ViewModelHelper(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      }

      /**
       * Used only by AccountForgotPasswordViewModel.
       */
      private ForgotPasswordUseCase forgotPasswordUseCase() {
        return new ForgotPasswordUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
      }

      private UpdateAccountUseCase updateAccountUseCase() {
        return new UpdateAccountUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
      }

      /**
       * Duplicates ActivityCImpl's factory because this class holds no activity-component
       * reference; AccountFormViewModel and SectionsViewModel use it.
       */
      private GetUserAccountUseCase getUserAccountUseCase() {
        return new GetUserAccountUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
      }

      private RegisterAccountUseCase registerAccountUseCase() {
        return new RegisterAccountUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
      }

      /**
       * The three app-update use cases take only a repository and are used together by
       * BaseActivityViewModel, which therefore receives three separate repositories from them.
       */
      private CancelAppUpdateUseCase cancelAppUpdateUseCase() {
        return new CancelAppUpdateUseCase(singletonCImpl.newsRepositoryImpl());
      }

      private MustToShowDialogAppUpdateUseCase mustToShowDialogAppUpdateUseCase() {
        return new MustToShowDialogAppUpdateUseCase(singletonCImpl.newsRepositoryImpl());
      }

      private SetAppUpdateAvailableUseCase setAppUpdateAvailableUseCase() {
        return new SetAppUpdateAvailableUseCase(singletonCImpl.newsRepositoryImpl());
      }

      /**
       * Paired with setDebugMenuItemsUseCase for DebugMenuViewModel.
       */
      private GetDebugMenuItemsUseCase getDebugMenuItemsUseCase() {
        return new GetDebugMenuItemsUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
      }

      /**
       * Receives the cached IRCodeManager in addition to the executor and repository, so debug
       * settings act on the same manager the activities use.
       */
      private SetDebugMenuItemsUseCase setDebugMenuItemsUseCase() {
        return new SetDebugMenuItemsUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl(), singletonCImpl.iRCodeManagerProvider.get());
      }

      /**
       * Used with loggedInUseCase by LoginActivityViewModel.
       */
      private LoginUseCase loginUseCase() {
        return new LoginUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
      }

      /**
       * Takes no repository: analytics, executor and Context only.
       */
      private LoggedInUseCase loggedInUseCase() {
        return new LoggedInUseCase(singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.providesSafeFunctionExecutorProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      }

      /**
       * The three factories from here through getAllCitiesImagesUseCase exist for MainViewModel
       * and mirror the inline constructions in injectMainActivity3.
       */
      private RefreshAccessTokenUseCase refreshAccessTokenUseCase() {
        return new RefreshAccessTokenUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
      }

      private SyncNotificationsUseCase syncNotificationsUseCase() {
        return new SyncNotificationsUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
      }

      private GetAllCitiesImagesUseCase getAllCitiesImagesUseCase() {
        return new GetAllCitiesImagesUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
      }

      /**
       * The six comment use cases all take the executor and a new repository and are used only by
       * NewsCommentsViewModel, which thus gets six repositories of its own plus one more through
       * isUserLoggedUseCase.
       */
      private GetStoryCommentsUseCase getStoryCommentsUseCase() {
        return new GetStoryCommentsUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
      }

      private GetCommentsOptionUseCase getCommentsOptionUseCase() {
        return new GetCommentsOptionUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
      }

      private PostStoryCommentUseCase postStoryCommentUseCase() {
        return new PostStoryCommentUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
      }

      private PostAbuseCommentUseCase postAbuseCommentUseCase() {
        return new PostAbuseCommentUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
      }

      private PostLikeCommentUseCase postLikeCommentUseCase() {
        return new PostLikeCommentUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
      }

      private PostReplyCommentUseCase postReplyCommentUseCase() {
        return new PostReplyCommentUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
      }

      /**
       * Used only by SavedStoriesViewModel.
       */
      private GetSavedStoriesUseCase getSavedStoriesUseCase() {
        return new GetSavedStoriesUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
      }

      /**
       * Paired with getStoriesFromAPIUseCase in SearchViewModel.
       */
      private SearchNewsUseCase searchNewsUseCase() {
        return new SearchNewsUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
      }

      /**
       * Worked count: builds three repositories per call, one inside isSavedStoryUseCase, one
       * inside isStoryRedesignEnabledUseCase and one passed directly.
       */
      private GetStoriesFromAPIUseCase getStoriesFromAPIUseCase() {
        return new GetStoriesFromAPIUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.isSavedStoryUseCase(), singletonCImpl.isStoryRedesignEnabledUseCase(), singletonCImpl.newsRepositoryImpl());
      }

      private GetSectionsUseCase getSectionsUseCase() {
        return new GetSectionsUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
      }

      /**
       * The stream and VOD group use cases take only a repository and are composed by
       * getAllStreamGroupUseCase.
       */
      private GetStreamGroupUseCase getStreamGroupUseCase() {
        return new GetStreamGroupUseCase(singletonCImpl.newsRepositoryImpl());
      }

      private GetVodGroupUseCase getVodGroupUseCase() {
        return new GetVodGroupUseCase(singletonCImpl.newsRepositoryImpl());
      }

      /**
       * Builds three repositories per call; StreamsViewModel and VideoViewModel each receive their
       * own instance.
       */
      private GetAllStreamGroupUseCase getAllStreamGroupUseCase() {
        return new GetAllStreamGroupUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), getStreamGroupUseCase(), getVodGroupUseCase(), singletonCImpl.newsRepositoryImpl());
      }

      /**
       * Provider ids 0 to 16 follow the field order and the entry order of getHiltViewModelMap, so
       * a new view model needs a field, an id here, a map entry and a switch branch that all
       * agree.
       */
      @SuppressWarnings("KotlinInternal")
      @SuppressLint("KotlinInternal")
      private void initialize(final SavedStateHandle savedStateHandleParam,
          final ViewModelLifecycle viewModelLifecycleParam) {
        this.aboutViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
        this.accountForgotPasswordViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
        this.accountFormViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
        this.accountRegisterViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
        this.accountSetupViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
        this.baseActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
        this.cameraViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
        this.debugMenuViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
        this.loginActivityViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
        this.mainViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
        this.newsCommentsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
        this.savedStoriesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
        this.searchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
        this.sectionsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
        this.streamsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
        this.videoPlayerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
        this.videoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      }

      /**
       * The raw Provider casts let each typed provider be stored as
       * javax.inject.Provider<ViewModel>. Example: a lookup for MainViewModel.class finds
       * mainViewModelProvider, whose get() runs branch 9 and returns a new MainViewModel each
       * time.
       */
      @Override
      public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
        return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(17).put(AboutViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) aboutViewModelProvider)).put(AccountForgotPasswordViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) accountForgotPasswordViewModelProvider)).put(AccountFormViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) accountFormViewModelProvider)).put(AccountRegisterViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) accountRegisterViewModelProvider)).put(AccountSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) accountSetupViewModelProvider)).put(BaseActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) baseActivityViewModelProvider)).put(CameraViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) cameraViewModelProvider)).put(DebugMenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) debugMenuViewModelProvider)).put(LoginActivityViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) loginActivityViewModelProvider)).put(MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) mainViewModelProvider)).put(NewsCommentsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) newsCommentsViewModelProvider)).put(SavedStoriesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) savedStoriesViewModelProvider)).put(SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) searchViewModelProvider)).put(SectionsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) sectionsViewModelProvider)).put(StreamsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) streamsViewModelProvider)).put(VideoPlayerViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) videoPlayerViewModelProvider)).put(VideoViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, ((Provider) videoViewModelProvider)).build());
      }

      /**
       * Returns an empty map, so no view model here is registered for assisted creation.
       */
      @Override
      public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return ImmutableMap.<Class<?>, Object>of();
      }

      /**
       * Dispatches view-model construction by id; like the other SwitchingProviders it caches
       * nothing, and here no wrapper adds caching either.
       */
      private static final class SwitchingProvider<T> implements Provider<T> {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl;

        private final int id;

        SwitchingProvider(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.viewModelCImpl = viewModelCImpl;
          this.id = id;
        }

        /**
         * The unchecked cast relies on each provider field's id in initialize() matching the
         * branch for its view-model type.
         */
        @SuppressWarnings("unchecked")
        @Override
        public T get() {
          // Branches mix three sources: this component's factories (viewModelCImpl), the root's
          // factories and the root's cached providers.
          switch (id) {
            case 0: // com.dranovan.android.ui.about.AboutViewModel 
            // Gets a new repository and a new ViewModelHelper each time it is built.
            return (T) new AboutViewModel(singletonCImpl.newsRepositoryImpl(), viewModelCImpl.viewModelHelper());

            case 1: // com.dranovan.android.ui.account.forgotpassword.AccountForgotPasswordViewModel 
            return (T) new AccountForgotPasswordViewModel(viewModelCImpl.forgotPasswordUseCase());

            case 2: // com.dranovan.android.ui.accountsetup.form.AccountFormViewModel 
            // Takes a LocalDataSourceImpl directly in addition to the account manager, which
            // carries a second one, so the two do not share an instance.
            return (T) new AccountFormViewModel(viewModelCImpl.updateAccountUseCase(), viewModelCImpl.getUserAccountUseCase(), singletonCImpl.appAccountManagerImpl(), singletonCImpl.localDataSourceImpl());

            case 3: // com.dranovan.android.ui.account.register.AccountRegisterViewModel 
            // Cached analytics plus a registration use case built for this view model.
            return (T) new AccountRegisterViewModel(singletonCImpl.provideAnalyticsManagerProvider.get(), viewModelCImpl.registerAccountUseCase());

            case 4: // com.dranovan.android.ui.accountsetup.AccountSetupViewModel 
            return (T) new AccountSetupViewModel(singletonCImpl.appAccountManagerImpl());

            case 5: // com.dranovan.android.ui.base.BaseActivityViewModel 
            // Five dependencies; only the analytics manager is shared, the four use cases are
            // built here with four separate repositories.
            return (T) new BaseActivityViewModel(singletonCImpl.isUserLoggedUseCase(), viewModelCImpl.cancelAppUpdateUseCase(), viewModelCImpl.mustToShowDialogAppUpdateUseCase(), viewModelCImpl.setAppUpdateAvailableUseCase(), singletonCImpl.provideAnalyticsManagerProvider.get());

            case 6: // com.dranovan.android.feature.ircode.CameraViewModel 
            // Takes two cached objects, analytics and local preferences, and nothing newly built.
            return (T) new CameraViewModel(singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.provideLocalPreferencesProvider.get());

            case 7: // com.dranovan.android.ui.debug.DebugMenuViewModel 
            return (T) new DebugMenuViewModel(viewModelCImpl.getDebugMenuItemsUseCase(), viewModelCImpl.setDebugMenuItemsUseCase());

            case 8: // com.dranovan.android.ui.login.LoginActivityViewModel 
            // Login flow: cached analytics, the login use case and the post-login use case.
            return (T) new LoginActivityViewModel(singletonCImpl.provideAnalyticsManagerProvider.get(), viewModelCImpl.loginUseCase(), viewModelCImpl.loggedInUseCase());

            case 9: // com.dranovan.android.ui.main.MainViewModel 
            // Nine arguments: three use cases from this component, three new objects from the root
            // (logged-in check, shared-login check, repository) and three cached ones (remote
            // config, shared-login requester, IR-code manager).
            return (T) new MainViewModel(singletonCImpl.isUserLoggedUseCase(), viewModelCImpl.refreshAccessTokenUseCase(), viewModelCImpl.syncNotificationsUseCase(), viewModelCImpl.getAllCitiesImagesUseCase(), singletonCImpl.provideRemoteConfigManagerProvider.get(), singletonCImpl.sharedLoginRequesterImplProvider.get(), singletonCImpl.isSharedLoginEnabledUseCase(), singletonCImpl.newsRepositoryImpl(), singletonCImpl.iRCodeManagerProvider.get());

            case 10: // com.dranovan.android.ui.comments.NewsCommentsViewModel 
            // Eight dependencies: six comment use cases, a login check and cached analytics.
            return (T) new NewsCommentsViewModel(viewModelCImpl.getStoryCommentsUseCase(), viewModelCImpl.getCommentsOptionUseCase(), viewModelCImpl.postStoryCommentUseCase(), viewModelCImpl.postAbuseCommentUseCase(), viewModelCImpl.postLikeCommentUseCase(), viewModelCImpl.postReplyCommentUseCase(), singletonCImpl.isUserLoggedUseCase(), singletonCImpl.provideAnalyticsManagerProvider.get());

            case 11: // com.dranovan.android.ui.savedstories.SavedStoriesViewModel 
            return (T) new SavedStoriesViewModel(viewModelCImpl.getSavedStoriesUseCase(), singletonCImpl.isUserLoggedUseCase());

            case 12: // com.dranovan.android.ui.search.SearchViewModel 
            return (T) new SearchViewModel(viewModelCImpl.searchNewsUseCase(), viewModelCImpl.getStoriesFromAPIUseCase());

            case 13: // com.dranovan.android.ui.sections.SectionsViewModel 
            // Uses this component's section and account factories and the root's saved-story
            // check.
            return (T) new SectionsViewModel(viewModelCImpl.getSectionsUseCase(), singletonCImpl.isSavedStoryEnable(), viewModelCImpl.getUserAccountUseCase());

            case 14: // com.dranovan.android.ui.streaming.StreamsViewModel 
            // Gets its own stream-group use case plus cached analytics.
            return (T) new StreamsViewModel(viewModelCImpl.getAllStreamGroupUseCase(), singletonCImpl.provideAnalyticsManagerProvider.get());

            case 15: // com.dranovan.android.ui.video.videoplayer.VideoPlayerViewModel 
            // Receives the cached SmartOctoRepository, the same object that every SmartOctoHandler
            // built in fragments uses.
            return (T) new VideoPlayerViewModel(singletonCImpl.provideAnalyticsManagerProvider.get(), singletonCImpl.smartOctoRepositoryProvider.get());

            case 16: // com.dranovan.android.ui.video.video.VideoViewModel 
            // Shares the stream-group use case type with StreamsViewModel but gets its own
            // instance.
            return (T) new VideoViewModel(viewModelCImpl.getAllStreamGroupUseCase());

            // Reached only for an id outside 0–16; the AssertionError carries the id.
            default: throw new AssertionError(id);
          }
        }
      }
    }
  }

  // Builder for per-fragment components, carrying the root, retained and activity components.
  private static final class FragmentCBuilder implements KSLApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Required: build() throws IllegalStateException without it.
     */
    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    /**
     * Checks the fragment has been set, then creates the fragment component.
     */
    @Override
    public KSLApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  // Per-fragment component. Its only cached binding is the SmartOctoHandlerFactory; everything
  // else comes from the root's providers and factories, the activity component's factories, or its
  // own private factory methods.
  private static final class FragmentCImpl extends KSLApplication_HiltComponents.FragmentC {
    private final FragmentCImpl fragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Set in initialize(); one factory per fragment component.
     */
    private Provider<SmartOctoHandlerFactory> smartOctoHandlerFactoryProvider;

    /**
     * Keeps the three ancestors and creates the single provider; the fragment parameter is not
     * stored.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;

      initialize(fragmentParam);

    }

    /**
     * Only one provider is created here, so this scope adds just the handler factory.
     */
    @SuppressWarnings("KotlinInternal")
    @SuppressLint("KotlinInternal")
    private void initialize(final Fragment fragmentParam) {
      // SingleCheck caches the first result without locking, unlike DoubleCheck, so two threads
      // calling get() at once for the first time could each build a factory; otherwise every get()
      // on this component returns one factory.
      this.smartOctoHandlerFactoryProvider = SingleCheck.provider(new SwitchingProvider<SmartOctoHandlerFactory>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0));
    }

    /**
     * The public inject methods below forward to numbered helpers; the two WeatherFragment
     * overloads differ by package and reach separate helpers.
     */
    @Override
    public void injectBaseFragment(BaseFragment baseFragment) {
      injectBaseFragment2(baseFragment);
    }

    @Override
    public void injectImageGalleryFragment(ImageGalleryFragment imageGalleryFragment) {
      injectImageGalleryFragment2(imageGalleryFragment);
    }

    @Override
    public void injectNewsSliderFragment(NewsSliderFragment newsSliderFragment) {
      injectNewsSliderFragment2(newsSliderFragment);
    }

    @Override
    public void injectNotificationSettingsFragment(
        NotificationSettingsFragment notificationSettingsFragment) {
      injectNotificationSettingsFragment2(notificationSettingsFragment);
    }

    @Override
    public void injectSelectAccountFragment(SelectAccountFragment selectAccountFragment) {
      injectSelectAccountFragment2(selectAccountFragment);
    }

    @Override
    public void injectWeatherFragment(WeatherFragment weatherFragment) {
      injectWeatherFragment2(weatherFragment);
    }

    /**
     * Overload for ui.weather.WeatherFragment; the plain WeatherFragment overload above handles
     * the class from the fragment package.
     */
    @Override
    public void injectWeatherFragment(com.dranovan.android.ui.weather.WeatherFragment weatherFragment) {
      injectWeatherFragment3(weatherFragment);
    }

    @Override
    public void injectAboutFragment(AboutFragment aboutFragment) {
      injectAboutFragment2(aboutFragment);
    }

    @Override
    public void injectNewsCommentsFragment(NewsCommentsFragment newsCommentsFragment) {
      injectNewsCommentsFragment2(newsCommentsFragment);
    }

    @Override
    public void injectNewsListFragment(NewsListFragment newsListFragment) {
      injectNewsListFragment2(newsListFragment);
    }

    @Override
    public void injectSavedStoriesListFragment(SavedStoriesListFragment savedStoriesListFragment) {
      injectSavedStoriesListFragment2(savedStoriesListFragment);
    }

    @Override
    public void injectSearchFragment(SearchFragment searchFragment) {
      injectSearchFragment2(searchFragment);
    }

    @Override
    public void injectSectionsFragment(SectionsFragment sectionsFragment) {
      injectSectionsFragment2(sectionsFragment);
    }

    @Override
    public void injectStreamFragment(StreamFragment streamFragment) {
      injectStreamFragment2(streamFragment);
    }

    @Override
    public void injectNewWeatherFragment(NewWeatherFragment newWeatherFragment) {
      injectNewWeatherFragment2(newWeatherFragment);
    }

    /**
     * The body is empty, so VPFragment receives no fields from this component.
     */
    @Override
    public void injectVPFragment(VPFragment vPFragment) {
    }

    /**
     * Delegates to the activity component, so view models requested from a fragment are built the
     * same way, through a builder tied to the retained scope.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * New builder per call for views hosted inside this fragment; it carries all four ancestors.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * The four BaseFragment fields: cached tutorial manager, the activity component's
     * queue-refresh check and two key-takeaways checks from this component. The same four setters
     * open the helpers for NewsSlider, About, NewsComments, NewsList, SavedStoriesList, Search,
     * Sections, Stream and both NewWeatherFragment classes.
     */
    @CanIgnoreReturnValue
    private BaseFragment injectBaseFragment2(BaseFragment instance) {
      BaseFragment_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseFragment_MembersInjector.injectIsQueueRefreshEnableUseCase(instance, activityCImpl.isQueueRefreshEnableUseCase());
      BaseFragment_MembersInjector.injectIsKeyTakeawaysEnableUseCase(instance, isKeyTakeawaysEnableUseCase());
      BaseFragment_MembersInjector.injectIsKeyTakeawaysTestEnableUseCase(instance, isKeyTakeawaysTestEnableUseCase());
      return instance;
    }

    /**
     * Only one field and none of the BaseFragment fields.
     */
    @CanIgnoreReturnValue
    private ImageGalleryFragment injectImageGalleryFragment2(ImageGalleryFragment instance) {
      ImageGalleryFragment_MembersInjector.injectIsStoryRedesignEnabledUseCase(instance, singletonCImpl.isStoryRedesignEnabledUseCase());
      return instance;
    }

    /**
     * Fifteen fields: the four BaseFragment ones, then eleven more. Cached values are analytics,
     * the per-fragment handler factory, the audio manager and the survey manager; the rest are new
     * use cases, each with its own repository.
     */
    @CanIgnoreReturnValue
    private NewsSliderFragment injectNewsSliderFragment2(NewsSliderFragment instance) {
      BaseFragment_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseFragment_MembersInjector.injectIsQueueRefreshEnableUseCase(instance, activityCImpl.isQueueRefreshEnableUseCase());
      BaseFragment_MembersInjector.injectIsKeyTakeawaysEnableUseCase(instance, isKeyTakeawaysEnableUseCase());
      BaseFragment_MembersInjector.injectIsKeyTakeawaysTestEnableUseCase(instance, isKeyTakeawaysTestEnableUseCase());
      NewsSliderFragment_MembersInjector.injectManageArticleViewEvent(instance, manageArticleViewEventUseCase());
      NewsSliderFragment_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      NewsSliderFragment_MembersInjector.injectIsSavedStoryUseCase(instance, singletonCImpl.isSavedStoryUseCase());
      NewsSliderFragment_MembersInjector.injectSavedStoryUseCase(instance, singletonCImpl.saveSavedStoryUseCase());
      NewsSliderFragment_MembersInjector.injectIsSavedStoryEnableUseCase(instance, singletonCImpl.isSavedStoryEnable());
      NewsSliderFragment_MembersInjector.injectIsStoryRedesignEnabledUseCase(instance, singletonCImpl.isStoryRedesignEnabledUseCase());
      NewsSliderFragment_MembersInjector.injectGetStoryCommentsCountUseCase(instance, getStoryCommentsCountUseCase());
      NewsSliderFragment_MembersInjector.injectSubscribeStoryUseCase(instance, subscribeStoryUseCase());
      // Reads the SingleCheck provider, so repeated injections through one fragment component
      // receive the same factory.
      NewsSliderFragment_MembersInjector.injectSmartOctoHandlerFactory(instance, smartOctoHandlerFactoryProvider.get());
      NewsSliderFragment_MembersInjector.injectAudioPlayerManager(instance, singletonCImpl.exoAudioPlayerManagerProvider.get());
      NewsSliderFragment_MembersInjector.injectTalsanoSurveyManager(instance, singletonCImpl.talsanoSurveyManagerProvider.get());
      return instance;
    }

    /**
     * Neither BaseFragment field set: only this component's sync use case and the cached survey
     * manager.
     */
    @CanIgnoreReturnValue
    private NotificationSettingsFragment injectNotificationSettingsFragment2(
        NotificationSettingsFragment instance) {
      NotificationSettingsFragment_MembersInjector.injectSyncNotificationsUseCase(instance, syncNotificationsUseCase());
      NotificationSettingsFragment_MembersInjector.injectTalsanoSurveyManager(instance, singletonCImpl.talsanoSurveyManagerProvider.get());
      return instance;
    }

    /**
     * A new AppAccountManagerImpl per injection, with its own LocalDataSourceImpl.
     */
    @CanIgnoreReturnValue
    private SelectAccountFragment injectSelectAccountFragment2(SelectAccountFragment instance) {
      SelectAccountFragment_MembersInjector.injectAppAccountManager(instance, singletonCImpl.appAccountManagerImpl());
      return instance;
    }

    /**
     * WeatherFragment from the fragment package; the one field comes from the root's
     * getWeatherUseCase.
     */
    @CanIgnoreReturnValue
    private WeatherFragment injectWeatherFragment2(WeatherFragment instance) {
      WeatherFragment_MembersInjector.injectGetWeatherUseCase(instance, singletonCImpl.getWeatherUseCase());
      return instance;
    }

    /**
     * The ui.weather class of the same name receives the same single field through its own
     * injector.
     */
    @CanIgnoreReturnValue
    private com.dranovan.android.ui.weather.WeatherFragment injectWeatherFragment3(
        com.dranovan.android.ui.weather.WeatherFragment instance) {
      com.dranovan.android.ui.weather.WeatherFragment_MembersInjector.injectGetWeatherUseCase(instance, singletonCImpl.getWeatherUseCase());
      return instance;
    }

    /**
     * About, SavedStoriesList and Sections fragments receive just the four BaseFragment fields.
     */
    @CanIgnoreReturnValue
    private AboutFragment injectAboutFragment2(AboutFragment instance) {
      BaseFragment_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseFragment_MembersInjector.injectIsQueueRefreshEnableUseCase(instance, activityCImpl.isQueueRefreshEnableUseCase());
      BaseFragment_MembersInjector.injectIsKeyTakeawaysEnableUseCase(instance, isKeyTakeawaysEnableUseCase());
      BaseFragment_MembersInjector.injectIsKeyTakeawaysTestEnableUseCase(instance, isKeyTakeawaysTestEnableUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private NewsCommentsFragment injectNewsCommentsFragment2(NewsCommentsFragment instance) {
      BaseFragment_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseFragment_MembersInjector.injectIsQueueRefreshEnableUseCase(instance, activityCImpl.isQueueRefreshEnableUseCase());
      BaseFragment_MembersInjector.injectIsKeyTakeawaysEnableUseCase(instance, isKeyTakeawaysEnableUseCase());
      BaseFragment_MembersInjector.injectIsKeyTakeawaysTestEnableUseCase(instance, isKeyTakeawaysTestEnableUseCase());
      NewsCommentsFragment_MembersInjector.injectAnalyticsManager(instance, singletonCImpl.provideAnalyticsManagerProvider.get());
      NewsCommentsFragment_MembersInjector.injectIsStoryRedesignEnabledUseCase(instance, singletonCImpl.isStoryRedesignEnabledUseCase());
      return instance;
    }

    /**
     * The BaseFragment fields and then eight more; section use cases come from the activity
     * component and the weather use case from the root.
     */
    @CanIgnoreReturnValue
    private NewsListFragment injectNewsListFragment2(NewsListFragment instance) {
      BaseFragment_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseFragment_MembersInjector.injectIsQueueRefreshEnableUseCase(instance, activityCImpl.isQueueRefreshEnableUseCase());
      BaseFragment_MembersInjector.injectIsKeyTakeawaysEnableUseCase(instance, isKeyTakeawaysEnableUseCase());
      BaseFragment_MembersInjector.injectIsKeyTakeawaysTestEnableUseCase(instance, isKeyTakeawaysTestEnableUseCase());
      NewsListFragment_MembersInjector.injectGetWeatherUseCase(instance, singletonCImpl.getWeatherUseCase());
      NewsListFragment_MembersInjector.injectGetSectionsUseCase(instance, activityCImpl.getSectionsUseCase());
      // Built inline with new rather than through the root's getDefaultSection(); both give a new,
      // dependency-free instance.
      NewsListFragment_MembersInjector.injectGetDefaultSectionUseCase(instance, new GetDefaultSectionUseCase());
      NewsListFragment_MembersInjector.injectAudioPlayerManager(instance, singletonCImpl.exoAudioPlayerManagerProvider.get());
      NewsListFragment_MembersInjector.injectTalsanoSurveyManager(instance, singletonCImpl.talsanoSurveyManagerProvider.get());
      NewsListFragment_MembersInjector.injectNewsRepository(instance, singletonCImpl.newsRepositoryImpl());
      // The feature check and the medals use case below are built only for this fragment.
      NewsListFragment_MembersInjector.injectIsOlympicsWidgetEnabledUseCase(instance, isOlympicsWidgetEnabledUseCase());
      NewsListFragment_MembersInjector.injectGetOlympicMedalsUseCase(instance, getOlympicMedalsUseCase());
      return instance;
    }

    @CanIgnoreReturnValue
    private SavedStoriesListFragment injectSavedStoriesListFragment2(
        SavedStoriesListFragment instance) {
      BaseFragment_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseFragment_MembersInjector.injectIsQueueRefreshEnableUseCase(instance, activityCImpl.isQueueRefreshEnableUseCase());
      BaseFragment_MembersInjector.injectIsKeyTakeawaysEnableUseCase(instance, isKeyTakeawaysEnableUseCase());
      BaseFragment_MembersInjector.injectIsKeyTakeawaysTestEnableUseCase(instance, isKeyTakeawaysTestEnableUseCase());
      return instance;
    }

    /**
     * The BaseFragment fields plus the cached survey manager; StreamFragment below follows the
     * same pattern.
     */
    @CanIgnoreReturnValue
    private SearchFragment injectSearchFragment2(SearchFragment instance) {
      BaseFragment_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseFragment_MembersInjector.injectIsQueueRefreshEnableUseCase(instance, activityCImpl.isQueueRefreshEnableUseCase());
      BaseFragment_MembersInjector.injectIsKeyTakeawaysEnableUseCase(instance, isKeyTakeawaysEnableUseCase());
      BaseFragment_MembersInjector.injectIsKeyTakeawaysTestEnableUseCase(instance, isKeyTakeawaysTestEnableUseCase());
      SearchFragment_MembersInjector.injectTalsanoSurveyManager(instance, singletonCImpl.talsanoSurveyManagerProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private SectionsFragment injectSectionsFragment2(SectionsFragment instance) {
      BaseFragment_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseFragment_MembersInjector.injectIsQueueRefreshEnableUseCase(instance, activityCImpl.isQueueRefreshEnableUseCase());
      BaseFragment_MembersInjector.injectIsKeyTakeawaysEnableUseCase(instance, isKeyTakeawaysEnableUseCase());
      BaseFragment_MembersInjector.injectIsKeyTakeawaysTestEnableUseCase(instance, isKeyTakeawaysTestEnableUseCase());
      return instance;
    }

    /**
     * Same shape as the Search helper: base fields plus the survey manager.
     */
    @CanIgnoreReturnValue
    private StreamFragment injectStreamFragment2(StreamFragment instance) {
      BaseFragment_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseFragment_MembersInjector.injectIsQueueRefreshEnableUseCase(instance, activityCImpl.isQueueRefreshEnableUseCase());
      BaseFragment_MembersInjector.injectIsKeyTakeawaysEnableUseCase(instance, isKeyTakeawaysEnableUseCase());
      BaseFragment_MembersInjector.injectIsKeyTakeawaysTestEnableUseCase(instance, isKeyTakeawaysTestEnableUseCase());
      StreamFragment_MembersInjector.injectTalsanoSurveyManager(instance, singletonCImpl.talsanoSurveyManagerProvider.get());
      return instance;
    }

    /**
     * Handles the fragment-package NewWeatherFragment inline: the four BaseFragment fields and two
     * weather use cases, but no survey manager, unlike the ui.weather class handled by
     * injectNewWeatherFragment2.
     */
    @Override
    public void injectNewWeatherFragment(
        com.dranovan.android.fragment.NewWeatherFragment newWeatherFragment) {
      BaseFragment_MembersInjector.injectTutorialManager(newWeatherFragment, singletonCImpl.provideTutorialManagerProvider.get());
      BaseFragment_MembersInjector.injectIsQueueRefreshEnableUseCase(newWeatherFragment, activityCImpl.isQueueRefreshEnableUseCase());
      BaseFragment_MembersInjector.injectIsKeyTakeawaysEnableUseCase(newWeatherFragment, isKeyTakeawaysEnableUseCase());
      BaseFragment_MembersInjector.injectIsKeyTakeawaysTestEnableUseCase(newWeatherFragment, isKeyTakeawaysTestEnableUseCase());
      com.dranovan.android.fragment.NewWeatherFragment_MembersInjector.injectGetCitiesImagesUseCase(newWeatherFragment, getCitiesImagesUseCase());
      com.dranovan.android.fragment.NewWeatherFragment_MembersInjector.injectGetCityWeatherUseCase(newWeatherFragment, getCityWeatherUseCase());
    }

    /**
     * The ui.weather NewWeatherFragment adds the cached survey manager after the same six fields
     * the inline overload sets.
     */
    @CanIgnoreReturnValue
    private NewWeatherFragment injectNewWeatherFragment2(NewWeatherFragment instance) {
      BaseFragment_MembersInjector.injectTutorialManager(instance, singletonCImpl.provideTutorialManagerProvider.get());
      BaseFragment_MembersInjector.injectIsQueueRefreshEnableUseCase(instance, activityCImpl.isQueueRefreshEnableUseCase());
      BaseFragment_MembersInjector.injectIsKeyTakeawaysEnableUseCase(instance, isKeyTakeawaysEnableUseCase());
      BaseFragment_MembersInjector.injectIsKeyTakeawaysTestEnableUseCase(instance, isKeyTakeawaysTestEnableUseCase());
      NewWeatherFragment_MembersInjector.injectGetCitiesImagesUseCase(instance, getCitiesImagesUseCase());
      NewWeatherFragment_MembersInjector.injectGetCityWeatherUseCase(instance, getCityWeatherUseCase());
      NewWeatherFragment_MembersInjector.injectTalsanoSurveyManager(instance, singletonCImpl.talsanoSurveyManagerProvider.get());
      return instance;
    }

    /**
     * Both key-takeaways checks are built fresh for each fragment injection that needs them.
     */
    private IsKeyTakeawaysEnableUseCase isKeyTakeawaysEnableUseCase() {
      return new IsKeyTakeawaysEnableUseCase(singletonCImpl.provideRemoteConfigManagerProvider.get(), singletonCImpl.newsRepositoryImpl());
    }

    /**
     * Takes only a repository, no remote-config manager, unlike the non-test check above.
     */
    private IsKeyTakeawaysTestEnableUseCase isKeyTakeawaysTestEnableUseCase() {
      return new IsKeyTakeawaysTestEnableUseCase(singletonCImpl.newsRepositoryImpl());
    }

    /**
     * Executor, a new repository and cached analytics; used only by NewsSliderFragment.
     */
    private ManageArticleViewEventUseCase manageArticleViewEventUseCase() {
      return new ManageArticleViewEventUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl(), singletonCImpl.provideAnalyticsManagerProvider.get());
    }

    /**
     * Repository-only use case for NewsSliderFragment.
     */
    private GetStoryCommentsCountUseCase getStoryCommentsCountUseCase() {
      return new GetStoryCommentsCountUseCase(singletonCImpl.newsRepositoryImpl());
    }

    /**
     * Executor plus repository; used only by NewsSliderFragment.
     */
    private SubscribeStoryUseCase subscribeStoryUseCase() {
      return new SubscribeStoryUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
    }

    private SyncNotificationsUseCase syncNotificationsUseCase() {
      return new SyncNotificationsUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
    }

    /**
     * The Olympics check and medals use case below are used only by NewsListFragment.
     */
    private IsOlympicsWidgetEnabledUseCase isOlympicsWidgetEnabledUseCase() {
      return new IsOlympicsWidgetEnabledUseCase(singletonCImpl.provideRemoteConfigManagerProvider.get(), singletonCImpl.newsRepositoryImpl());
    }

    private GetOlympicMedalsUseCase getOlympicMedalsUseCase() {
      return new GetOlympicMedalsUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
    }

    /**
     * Executor, repository and Context; used by both NewWeatherFragment classes.
     */
    private GetCitiesImagesUseCase getCitiesImagesUseCase() {
      return new GetCitiesImagesUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Wraps the root's getWeatherUseCase, so one call builds two repositories in total (none
     * directly, one in the weather use case) — the city-weather use case itself takes none.
     */
    private GetCityWeatherUseCase getCityWeatherUseCase() {
      return new GetCityWeatherUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.getWeatherUseCase(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }

    /**
     * Dispatches the fragment-scoped binding by id; only id 0 exists.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Any id other than 0 reaches the default branch.
        switch (id) {
          case 0: // com.dranovan.android.smart_octo.SmartOctoHandlerFactory 
          // Returns an anonymous factory rather than a handler: callers supply the lifecycle and
          // scope when they call create(), which the component cannot know at injection time.
          return (T) new SmartOctoHandlerFactory() {
            @Override
            public SmartOctoHandler create(Lifecycle lifecycle, CoroutineScope lifecycleScope) {
              // Each create() builds a new handler around the cached SmartOctoRepository, the
              // caller's lifecycle and scope, and the IO dispatcher from the coroutines module.
              return new SmartOctoHandler(singletonCImpl.smartOctoRepositoryProvider.get(), lifecycle, lifecycleScope, CoroutinesDispatchersModule_ProvidesIoDispatcherFactory.providesIoDispatcher());
            }
          };

          // Throws AssertionError with the id for anything but 0.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Builder for views hosted inside a fragment; it carries all four ancestors and needs the View
  // before build().
  private static final class ViewWithFragmentCBuilder implements KSLApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    /**
     * Checks the view has been set, then creates the component with its four ancestors.
     */
    @Override
    public KSLApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  // Holds references to the root, retained, activity and fragment components and defines no inject
  // method of its own in this class.
  private static final class ViewWithFragmentCImpl extends KSLApplication_HiltComponents.ViewWithFragmentC {
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  // Builder for service components; only the root is needed as an ancestor.
  private static final class ServiceCBuilder implements KSLApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    /**
     * Checks the service has been set, then creates the service component.
     */
    @Override
    public KSLApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  // Per-service component whose only injection target is AudioStreamingService.
  private static final class ServiceCImpl extends KSLApplication_HiltComponents.ServiceC {
    private final ServiceCImpl serviceCImpl = this;

    private final SingletonCImpl singletonCImpl;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Forwards to the helper that sets the single field.
     */
    @Override
    public void injectAudioStreamingService(AudioStreamingService audioStreamingService) {
      injectAudioStreamingService2(audioStreamingService);
    }

    /**
     * Sets one field, a new GetAudioStreamUseCase, on each injection.
     */
    @CanIgnoreReturnValue
    private AudioStreamingService injectAudioStreamingService2(AudioStreamingService instance) {
      AudioStreamingService_MembersInjector.injectGetAudioStreamUseCase(instance, getAudioStreamUseCase());
      return instance;
    }

    /**
     * Executor plus a new repository, built each time a service is injected.
     */
    private GetAudioStreamUseCase getAudioStreamUseCase() {
      return new GetAudioStreamUseCase(singletonCImpl.providesSafeFunctionExecutorProvider.get(), singletonCImpl.newsRepositoryImpl());
    }
  }
}
