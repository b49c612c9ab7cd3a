/*
 * Per-activity component built by ViewModelComponentBuilder, holding the singleton and
 * activity-retained components. It feeds Hilt's internal ViewModel factory machinery:
 * getHiltInternalFactoryFactory pairs the class names from getViewModelKeys with a fresh
 * ViewModelBuilder, whose factory is built over the same two components. Its three injection
 * methods, including injectCustomerActivity from ActivityInjector, have empty bodies.
 */
package io.renvanor.customer;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ViewModelComponent extends ViewModelComponentBase {
  public final CustomerAppComponent singletonComponent;

  public final ActivityRetainedComponent activityRetainedComponent;

  public ViewModelComponent(CustomerAppComponent singletonComponent,
      ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  /**
   * Each call builds a new key collection and a new ViewModelBuilder, so builder state such as the
   * SavedStateHandle is never shared between calls. Both are passed to the library's newInstance
   * method.
   */
  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    com.google.common.collect.b0 viewModelKeys = getViewModelKeys();
    ViewModelBuilder builder = new ViewModelBuilder(singletonComponent, activityRetainedComponent);
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
        .newInstance(viewModelKeys, builder);
  }

  // Class names of the view models the Hilt factory may create.
  @Override
  public final com.google.common.collect.b0 getViewModelKeys() {
    // These 39 names form the tail of the 45-entry list. Together with the six set below, they run
    // in alphabetical order of simple class name, from AddressListViewModel to WelcomeViewModel.
    // Two entries share the simple name CustomerServiceViewModel but sit in different packages, so
    // their fully qualified keys stay distinct.
    String[] remainingNames = {"io.renvanor.customer.feature.profile.challenge.presentation.ChallengeCardViewModel",
        "io.renvanor.customer.feature.checkout.presentation.CheckoutViewModel",
        "io.renvanor.countrypicker.presentation.CountryPickerViewModel",
        "io.renvanor.customer.feature.profile.customerservice.presentation.CustomerServiceViewModel",
        "io.renvanor.customer.feature.profile.customerservice.presentation.smooch.CustomerServiceViewModel",
        "io.renvanor.customer.CustomerViewModel",
        "io.renvanor.customer.feature.deliveryfees.DeliveryFeesViewModel",
        "io.renvanor.customer.feature.profile.address.editaddress.presentation.EditAddressViewModel",
        "io.renvanor.customer.feature.profile.editprofile.EditProfileViewModel",
        "io.renvanor.customer.feature.favorites.presentation.FavoritesViewModel",
        "io.renvanor.customer.common.featureflag.FeatureFlagViewModel",
        "io.renvanor.customer.feature.onboarding.guest.presentation.GuestViewModel",
        "io.renvanor.customer.feature.home.HomeScreenContainerViewModel",
        "io.renvanor.customer.feature.home.presentation.homescreen.HomeScreenViewModel",
        "io.renvanor.customer.feature.impulse.presentation.viewmodel.ImpulseViewModel",
        "io.renvanor.customer.feature.newchallenge.presentation.NewChallengeInfoViewModel",
        "io.renvanor.customer.feature.newchallenge.presentation.NewChallengeSplashViewModel",
        "io.renvanor.customer.feature.onboarding.address.map.presentation.OnboardingMapViewModel",
        "io.renvanor.customer.feature.openinghours.presentation.OpeningHoursViewModel",
        "io.renvanor.customer.feature.orders.presentation.OrderHistoryViewModel",
        "io.renvanor.customer.feature.checkout.presentation.PaymentCardViewModel",
        "io.renvanor.customer.feature.paymentmethods.PaymentMethodsViewModel",
        "io.renvanor.customer.feature.profile.phoneverification.PhoneVerificationExistingUserViewModel",
        "io.renvanor.customer.feature.onboarding.common.presentation.PhoneVerificationNewUserViewModel",
        "io.renvanor.customer.feature.postorder.presentation.PostOrderViewModel",
        "io.renvanor.customer.feature.product.ProductDetailsViewModel",
        "io.renvanor.customer.feature.profile.address.map.presentation.ProfileMapViewModel",
        "io.renvanor.customer.feature.profile.summary.presentation.ProfileSummaryViewModel",
        "io.renvanor.customer.feature.profile.promocode.PromoCodeSheetViewModel",
        "io.renvanor.customer.feature.profile.referralcode.presentation.ReferralViewModel",
        "io.renvanor.customer.feature.onboarding.address.saveaddress.presentation.SaveAddressViewModel",
        "io.renvanor.customer.feature.search.SearchViewModel",
        "io.renvanor.customer.feature.seeall.presentation.SeeAllViewModel",
        "io.renvanor.customer.feature.onboarding.address.sharelocation.presentation.ShareLocationViewModel",
        "io.renvanor.customer.feature.onboarding.signup.presentation.SignupViewModel",
        "io.renvanor.customer.feature.onboarding.splash.presentation.SplashViewModel",
        "io.renvanor.customer.feature.checkout.presentation.ThankYouViewModel",
        "io.renvanor.customer.feature.profile.payment.presentation.UserPaymentMethodsViewModel",
        "io.renvanor.customer.feature.onboarding.welcome.presentation.WelcomeViewModel"};
    int unusedValue = com.google.common.collect.b0.d;
    // The size 45 must equal the 6 fixed entries plus the length of remainingNames, so adding a
    // name means raising this size and the copy count below together.
    Object[] allNames = new Object[45];
    allNames[0] = "io.renvanor.customer.feature.profile.address.list.presentation.AddressListViewModel";
    allNames[1] = "io.renvanor.customer.feature.purchasing.adyenredirect.presentation.AdyenRedirectViewModel";
    allNames[2] = "io.renvanor.customer.feature.banners.BannerViewModel";
    allNames[3] = "io.renvanor.customer.feature.purchasing.cart.presentation.CartViewModel";
    allNames[4] = "io.renvanor.customer.feature.categorydetails.presentation.CategoriesViewModel";
    allNames[5] = "io.renvanor.customer.feature.categorydetails.presentation.CategoryDetailsViewModel";
    // Copies all 39 names into slots 6 to 44. A count larger than remainingNames, or one that runs
    // past slot 44, throws ArrayIndexOutOfBoundsException; a smaller count would leave null slots
    // at the end.
    System.arraycopy(remainingNames, 0, allNames, 6, 39);
    return com.google.common.collect.b0.k(45, allNames);
  }

  /**
   * Returns a new builder on each call, sharing this component's singleton and activity-retained
   * components, so each builder starts with its own empty SavedStateHandle.
   */
  @Override
  public final ViewModelBuilder getViewModelComponentBuilder() {
    return new ViewModelBuilder(singletonComponent, activityRetainedComponent);
  }

  /**
   * This method and the two below have empty bodies, so calling them changes no object's fields.
   */
  @Override
  public final void inject() {}

  @Override
  public final void injectSmooch() {}

  @Override
  public final void injectCustomerActivity() {}
}
