/*
 * Builds NewsCommentsViewModel instances from eight providers: the comment use cases, a login
 * check and analytics. The create method keeps the providers. The get method reads one value from
 * each provider and passes them in a fixed order to newInstance, which calls the view model's
 * constructor. Callers that already hold the objects can call newInstance directly and skip the
 * providers.
 */
package com.dranovan.android.ui.comments;

import com.dranovan.android.analytics.managers.AnalyticsManager;
import com.dranovan.android.domain.usecases.account.IsUserLoggedUseCase;
import com.dranovan.android.domain.usecases.comment.GetCommentsOptionUseCase;
import com.dranovan.android.domain.usecases.comment.GetStoryCommentsUseCase;
import com.dranovan.android.domain.usecases.comment.PostAbuseCommentUseCase;
import com.dranovan.android.domain.usecases.comment.PostLikeCommentUseCase;
import com.dranovan.android.domain.usecases.comment.PostReplyCommentUseCase;
import com.dranovan.android.domain.usecases.comment.PostStoryCommentUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Implements Factory, so the injection graph calls get whenever it needs a NewsCommentsViewModel.
 */
public final class NewsCommentsViewModel_Factory implements Factory<NewsCommentsViewModel> {
  private final Provider<GetStoryCommentsUseCase> getStoryCommentsUseCaseProvider;

  private final Provider<GetCommentsOptionUseCase> getCommentsOptionUseCaseProvider;

  private final Provider<PostStoryCommentUseCase> postStoryCommentUseCaseProvider;

  private final Provider<PostAbuseCommentUseCase> postAbuseCommentUseCaseProvider;

  private final Provider<PostLikeCommentUseCase> postLikeCommentUseCaseProvider;

  /**
   * Holds PostReplyCommentUseCase values despite its shorter name; it fills the sixth constructor
   * argument.
   */
  private final Provider<PostReplyCommentUseCase> replyCommentUseCaseProvider;

  private final Provider<IsUserLoggedUseCase> isUserLoggedUseCaseProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  /**
   * Private, so only create makes instances; the providers are stored untouched and nothing is
   * resolved until get is called.
   */
  private NewsCommentsViewModel_Factory(
      Provider<GetStoryCommentsUseCase> getStoryCommentsUseCaseProvider,
      Provider<GetCommentsOptionUseCase> getCommentsOptionUseCaseProvider,
      Provider<PostStoryCommentUseCase> postStoryCommentUseCaseProvider,
      Provider<PostAbuseCommentUseCase> postAbuseCommentUseCaseProvider,
      Provider<PostLikeCommentUseCase> postLikeCommentUseCaseProvider,
      Provider<PostReplyCommentUseCase> replyCommentUseCaseProvider,
      Provider<IsUserLoggedUseCase> isUserLoggedUseCaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.getStoryCommentsUseCaseProvider = getStoryCommentsUseCaseProvider;
    this.getCommentsOptionUseCaseProvider = getCommentsOptionUseCaseProvider;
    this.postStoryCommentUseCaseProvider = postStoryCommentUseCaseProvider;
    this.postAbuseCommentUseCaseProvider = postAbuseCommentUseCaseProvider;
    this.postLikeCommentUseCaseProvider = postLikeCommentUseCaseProvider;
    this.replyCommentUseCaseProvider = replyCommentUseCaseProvider;
    this.isUserLoggedUseCaseProvider = isUserLoggedUseCaseProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public NewsCommentsViewModel get() {
    return newInstance(getStoryCommentsUseCaseProvider.get(), getCommentsOptionUseCaseProvider.get(), postStoryCommentUseCaseProvider.get(), postAbuseCommentUseCaseProvider.get(), postLikeCommentUseCaseProvider.get(), replyCommentUseCaseProvider.get(), isUserLoggedUseCaseProvider.get(), analyticsManagerProvider.get());
  }

  /**
   * The parameter order matches the constructor and newInstance; because all eight types differ, a
   * call with the arguments in the wrong order fails to compile.
   */
  public static NewsCommentsViewModel_Factory create(
      Provider<GetStoryCommentsUseCase> getStoryCommentsUseCaseProvider,
      Provider<GetCommentsOptionUseCase> getCommentsOptionUseCaseProvider,
      Provider<PostStoryCommentUseCase> postStoryCommentUseCaseProvider,
      Provider<PostAbuseCommentUseCase> postAbuseCommentUseCaseProvider,
      Provider<PostLikeCommentUseCase> postLikeCommentUseCaseProvider,
      Provider<PostReplyCommentUseCase> replyCommentUseCaseProvider,
      Provider<IsUserLoggedUseCase> isUserLoggedUseCaseProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new NewsCommentsViewModel_Factory(getStoryCommentsUseCaseProvider, getCommentsOptionUseCaseProvider, postStoryCommentUseCaseProvider, postAbuseCommentUseCaseProvider, postLikeCommentUseCaseProvider, replyCommentUseCaseProvider, isUserLoggedUseCaseProvider, analyticsManagerProvider);
  }

  /**
   * Maps positionally onto the NewsCommentsViewModel constructor: story comments, comments option,
   * post comment, abuse, like, reply, login check, then analytics. Arguments are passed on
   * unchanged.
   */
  public static NewsCommentsViewModel newInstance(GetStoryCommentsUseCase getStoryCommentsUseCase,
      GetCommentsOptionUseCase getCommentsOptionUseCase,
      PostStoryCommentUseCase postStoryCommentUseCase,
      PostAbuseCommentUseCase postAbuseCommentUseCase,
      PostLikeCommentUseCase postLikeCommentUseCase, PostReplyCommentUseCase replyCommentUseCase,
      IsUserLoggedUseCase isUserLoggedUseCase, AnalyticsManager analyticsManager) {
    return new NewsCommentsViewModel(getStoryCommentsUseCase, getCommentsOptionUseCase, postStoryCommentUseCase, postAbuseCommentUseCase, postLikeCommentUseCase, replyCommentUseCase, isUserLoggedUseCase, analyticsManager);
  }
}
