/*
 * A single javax.inject Provider class that builds one of nine view models, chosen by the integer
 * i fixed at construction. Each static factory passes four providers and a case number. get then
 * reads the providers in the order that case's constructor expects, builds the view model and
 * assigns the fourth provider's UpgradeChecker to its commonRepository field. Each get call builds
 * a new instance. Because the fields are typed for the booking case, later cases read them raw and
 * cast, so each factory's argument order must match its case's casts.
 */
package app.booking.ui;

import app.api.EvApi;
import app.charger.ui.ChargingSummaryViewModel;
import app.connector.ConnectorDetailViewModel;
import app.network.api.ApiService;
import app.notification.NotificationService;
import app.notifications.NotificationViewModel;
import app.otp.OTPViewModel;
import app.paymentmethods.PaymentHistoryViewModel;
import app.paymentmethods.WalletsViewModel;
import app.payment.WalletPaymentService;
import app.prefs.SessionStore;
import app.stationdetail.StationDetailViewModel;
import app.api3.StationRequestService;
import app.vehicle.delete.DeleteVehicleApi;
import app.vehicles.ui.MyVehiclesViewModel;
import booking.BookingApi;
import javax.inject.Provider;
import otp.OtpApi;
import upgrade.UpgradeChecker;

public final class ServiceProvider implements Provider {
  /**
   * Selects what get builds: 0 to 8 map to the cases below, and any other value falls into the
   * ConnectorDetailViewModel case.
   */
  public final int i;

  public ServiceProvider(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, int i) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.i = i;
  }

  /**
   * These field types fit only case 0. Other factories store providers of other types here, which
   * works because generic types are erased at run time and get casts the results.
   */
  public final Provider<BookingApi> firstProvider;

  public final Provider<SessionStore> secondProvider;

  public final Provider<ApiService> thirdProvider;

  /**
   * This is the UpgradeChecker source in every case; each case assigns its value to
   * commonRepository after construction.
   */
  public final Provider<UpgradeChecker> fourthProvider;
  @Override
  public Object get(){
     Object obj=null;
     // The providers hold different dependency types per case, so some are read raw and cast
     switch (i){
       case 0:
      // In case 0 the typed fields line up with BookingViewModel's constructor, so no casts are
      // needed.
      BookingViewModel bookingListPresenter = new BookingViewModel(firstProvider.get(), secondProvider.get(),thirdProvider.get());

      // commonRepository is set after construction, so the constructor itself can't use it.
      bookingListPresenter.commonRepository = fourthProvider.get();
      obj = bookingListPresenter;
      break;
    case 1:
      // Case 1 comes from newSlotProvider, which stores EvApi, ApiService and SessionStore in the
      // first three slots. Passing them in another order would make these casts throw
      // ClassCastException.
      ChargingSummaryViewModel viewModel = new ChargingSummaryViewModel(
              (EvApi) ((Provider) firstProvider).get(),
              (ApiService) ((Provider) secondProvider).get(),
              (SessionStore) ((Provider) thirdProvider).get()
      );

      viewModel.commonRepository = fourthProvider.get();
     obj = viewModel;
     break;
    case 2:
      // In case 2 only the first slot differs in type from case 0, so only it needs a cast.
      NotificationViewModel viewModel2 = new NotificationViewModel(
              (NotificationService) ((Provider) firstProvider).get(),
              secondProvider.get(),
              thirdProvider.get()
      );

      viewModel2.commonRepository = fourthProvider.get();
      obj = viewModel2;
      break;
    case 3:
      // Case 3 comes from newPaymentProvider, whose first provider supplies DeleteVehicleApi.
      MyVehiclesViewModel viewModel3 = new MyVehiclesViewModel(
              (DeleteVehicleApi) ((Provider) firstProvider).get(),
              secondProvider.get(),
              thirdProvider.get()
      );
      viewModel3.commonRepository = fourthProvider.get();
      obj = viewModel3;
      break;
  case 4:
    // Cases 4 and 5 take the same inputs, with WalletPaymentService first, and differ only in the
    // view model built.
    WalletsViewModel viewModel4 = new WalletsViewModel(
            (WalletPaymentService) ((Provider) firstProvider).get(),
            secondProvider.get(),
            thirdProvider.get()
    );
    viewModel4.commonRepository = fourthProvider.get();
    obj = viewModel4;
    break;
  case 5:

    PaymentHistoryViewModel viewModel5 = new PaymentHistoryViewModel(
            (WalletPaymentService) ((Provider) firstProvider).get(),
            secondProvider.get(),
            thirdProvider.get()
    );

    viewModel5.commonRepository = fourthProvider.get();
    obj = viewModel5;
    break;
  case 6:
    // Cases 6 to 8 put SessionStore first and a service second, the reverse of cases 0 and 2 to 5,
    // so both slots are cast.
    OTPViewModel otpViewModel = new OTPViewModel(
            (SessionStore) ((Provider) firstProvider).get(),
            (OtpApi) ((Provider) secondProvider).get(),
            thirdProvider.get()
    );

    otpViewModel.commonRepository = fourthProvider.get();
    obj = otpViewModel;
    break;
  case 7:
    StationDetailViewModel viewModel71 = new StationDetailViewModel(
            (SessionStore) ((Provider) firstProvider).get(),
            (StationRequestService) ((Provider) secondProvider).get(),
            thirdProvider.get()
    );

    viewModel71.commonRepository = fourthProvider.get();
    obj = viewModel71;
    break;
  case 8:
  // An out-of-range case number still yields this view model rather than an error.
  default:
    ConnectorDetailViewModel viewModel81 = new ConnectorDetailViewModel(
            (SessionStore) ((Provider) firstProvider).get(),
            (EvApi) ((Provider) secondProvider).get(),
            thirdProvider.get()
    );

    viewModel81.commonRepository = fourthProvider.get();
    obj = viewModel81;
    break;

}

return obj;

}

  /**
   * A factory's case number, not its name, decides what get builds: here 0, a BookingViewModel.
   */
  public static ServiceProvider newBookingProvider(Provider<BookingApi> bookingApi, Provider<SessionStore> sessionStore, Provider<ApiService> apiService, Provider<UpgradeChecker> upgradeChecker) {
    return new ServiceProvider(bookingApi, sessionStore, apiService, upgradeChecker,0);
  }

  /**
   * Case 1 builds a ChargingSummaryViewModel. Keep this argument order in step with the casts in
   * get.
   */
  public static ServiceProvider newSlotProvider(Provider<EvApi> evApi, Provider<ApiService> apiService, Provider<SessionStore> sessionStore, Provider<UpgradeChecker> upgradeChecker) {
    return new ServiceProvider(evApi, apiService, sessionStore, upgradeChecker, 1);
  }

  /**
   * Case 2 builds a NotificationViewModel.
   */
  public static ServiceProvider newJourneyProvider(Provider<NotificationService> notificationService, Provider<SessionStore> sessionStore, Provider<ApiService> apiService, Provider<UpgradeChecker> upgradeChecker) {
    return new ServiceProvider(notificationService, sessionStore, apiService, upgradeChecker, 2);
  }

  /**
   * Case 3 builds a MyVehiclesViewModel.
   */
  public static ServiceProvider newPaymentProvider(Provider<DeleteVehicleApi> deleteVehicleApi, Provider<SessionStore> sessionStore, Provider<ApiService> apiService, Provider<UpgradeChecker> upgradeChecker) {
    return new ServiceProvider(deleteVehicleApi, sessionStore, apiService, upgradeChecker, 3);
  }

  /**
   * Case 4 builds a WalletsViewModel.
   */
  public static ServiceProvider newMeterProvider(Provider<WalletPaymentService> walletPaymentService, Provider<SessionStore> sessionStore, Provider<ApiService> apiService, Provider<UpgradeChecker> upgradeChecker) {
    return new ServiceProvider(walletPaymentService, sessionStore, apiService, upgradeChecker, 4);

  }

  /**
   * Case 5 builds a PaymentHistoryViewModel from the same inputs as case 4.
   */
  public static ServiceProvider newMeterReadProvider(Provider<WalletPaymentService> walletPaymentService, Provider<SessionStore> sessionStore, Provider<ApiService> apiService, Provider<UpgradeChecker> upgradeChecker) {
    return new ServiceProvider(walletPaymentService, sessionStore, apiService, upgradeChecker,5);
  }

  /**
   * Case 6 builds an OTPViewModel, with SessionStore first.
   */
  public static ServiceProvider newBillProvider(Provider<SessionStore> sessionStore, Provider<OtpApi> otpApi, Provider<ApiService> apiService, Provider<UpgradeChecker> upgradeChecker) {
    return new ServiceProvider(sessionStore, otpApi, apiService, upgradeChecker,6);
  }

  /**
   * Case 7 builds a StationDetailViewModel.
   */
  public static ServiceProvider newTariffProvider(Provider<SessionStore> sessionStore, Provider<StationRequestService> stationRequestService, Provider<ApiService> apiService, Provider<UpgradeChecker> upgradeChecker) {
    return new ServiceProvider(sessionStore, stationRequestService, apiService, upgradeChecker,7);
  }

  /**
   * Case 8 builds a ConnectorDetailViewModel, the same type the default case yields.
   */
  public static ServiceProvider newNotificationProvider(Provider<SessionStore> sessionStore, Provider<EvApi> evApi, Provider<ApiService> apiService, Provider<UpgradeChecker> upgradeChecker) {
    return new ServiceProvider(sessionStore, evApi, apiService, upgradeChecker,8);
  }

}
