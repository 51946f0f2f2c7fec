/*
 * Runs one of three callbacks, chosen by kind, on a target whose class each case casts to. Kind 0
 * finishes a login attempt on a login screen. Kind 1 shows a warning dialog from a review fragment
 * and resets its send controls. Any other value turns a list of ShowcaseDTO into a Realm record
 * tree (showcase, then groups and items, then item details) and hands it to
 * AppConfig.saveShowcases. Along the way it adds discount codes and countdown timers to maps and
 * lists kept on the application object. The login path picks where the user goes next from the
 * screen's source and intent extras, and every path except the sourceless default one calls
 * AppUtils.notifyLogin with a handler of its own.
 */
package app.callbacks4;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.fragment.CommonReviewFragment;

import app.checkout.AlertDialogHelper;
import app.checkout.AnalyticsManager;
import app.checkout.AppConfig;
import app.checkout.AppUtils;
import app.checkout.DtoConverter;
import app.listeners2.AppBootstrap;
import app.listeners2.RemoveFromListCallback;
import app.listeners2.ShopifyCheckoutApi;
import app.listeners2.ShowcaseEmptyCallback;
import handlers.ServiceLoginHandler;
import listeners.ChatLoginHandler;
import listeners.LoginCompleteHandler;
import model.CountdownTimer;
import model.ShowcaseDetailRecord;
import model.ShowcaseGroupRecord;
import model.ShowcaseItemRecord;
import model.ShowcaseRecord;
import model.UserRecord;
import res.IconRes;
import res.StringRes;

import io.realm.Realm;
import io.realm.RealmList;
import io.swagger.client.model.Group;
import io.swagger.client.model.ShowcaseDTO;
import io.swagger.client.model.ShowcaseItemDetailDto;
import io.swagger.client.model.ShowcaseItemDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class LoginAndShowcaseRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public LoginAndShowcaseRunnable(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // emptyText becomes the dialog message when the review case gets a null payload.
        String emptyText = "";
        switch (kind) {
            case 0: {
                CommonLoginActivity activity = (CommonLoginActivity) this.target;
                // In this case the contents of payload are never read, so any non-null value
                // counts as a successful login and null counts as a failed one.
                if (this.payload != null) {
                    activity.loginButton.setEnabled(true);
                    if (!TextUtils.isEmpty(activity.source)) {
                        activity.progressBar.setVisibility(View.GONE);
                        // For the "serviceManager" source the home screen class is opened and the
                        // product, category and variant extras of the login intent are passed on
                        // as they are, so an extra that is missing is passed on as null.
                        if ("serviceManager".equals(activity.source)) {
                            AppUtils.notifyLogin(BelritoApplication.instance.s, ServiceLoginHandler.INSTANCE);
                            Class activityClass = AppUtils.getActivityClass(AppUtils.getHomeScreenType(), true);
                            Intent intent = new Intent(activity, activityClass);
                            intent.putExtra("productId", activity.getIntent().getStringExtra("productId"));
                            intent.putExtra("categoryId", activity.getIntent().getStringExtra("categoryId"));
                            intent.putExtra("shopifyProductId", activity.getIntent().getStringExtra("shopifyProductId"));
                            intent.putExtra("shopifyVariantId", activity.getIntent().getStringExtra("shopifyVariantId"));
                            activity.startActivity(intent);
                        } else {
                            String source = activity.source;
                            // Because source is known to be non-empty here, a loyalty login only
                            // reports RESULT_OK and closes, with no navigation and no customer
                            // fetch.
                            if (source != null && source.equals("loyalty")) {
                                // The calling screen sees a successful login.
                                activity.setResult(Activity.RESULT_OK);
                                activity.finish();
                            } else if (!TextUtils.isEmpty(activity.pendingAction)) {
                                activity.finish();
                                new Handler().postDelayed(new LoginActionRunnable(activity, 0), 100L);
                            } else {
                                // When no other destination applies, the user is marked
                                // non-anonymous for analytics and a login event is tracked. The
                                // customer is fetched only if the stored user has a non-empty
                                // access token, and the result goes to a kind-1
                                // LoginResultCallback.
                                AnalyticsManager.getInstance().setAnonymous(false);
                                AnalyticsManager.getInstance().trackAuthEvent("login");
                                UserRecord user = AppConfig.getUser(Realm.getDefaultInstance());
                                if (user != null && !TextUtils.isEmpty(user.getAccessToken())) {
                                    activity.progressBar.setVisibility(View.VISIBLE);
                                    String token = user.getAccessToken();
                                    LoginResultCallback callback = new LoginResultCallback(activity, 1);
                                    // the client has to be set up before the customer can be fetched
                                    if (BelritoApplication.instance.graphClient == null) {
                                        // The token and callback travel inside a kind-1
                                        // CustomerFetchTask that is handed to initialize, instead
                                        // of being passed straight to fetchCustomer.
                                        ShopifyCheckoutApi.initialize(new CustomerFetchTask(token, callback, 1));
                                    } else {
                                        ShopifyCheckoutApi.fetchCustomer(token, callback);
                                    }
                                }
                            }
                            // This notifyLogin call runs for every non-empty source other than
                            // "serviceManager", including the loyalty and pending-action branches,
                            // even though those have already called finish.
                            AppUtils.notifyLogin(BelritoApplication.instance.s, LoginCompleteHandler.INSTANCE);
                        }
                    } else if (activity.getIntent().getStringExtra("type") != null
                            && activity.getIntent().getStringExtra("type").equals("productDetail")) {
                        // With no source but a "type" extra equal to "productDetail", login leads
                        // straight to the message screen. The screen's productId is carried along
                        // only when it is non-empty.
                        AppUtils.notifyLogin(BelritoApplication.instance.s, ChatLoginHandler.INSTANCE);
                        activity.progressBar.setVisibility(View.GONE);
                        Intent intent = new Intent(activity, MessageScreenActivity.class);
                        intent.putExtra("type", "productDetail");
                        if (!TextUtils.isEmpty(activity.productId)) {
                            intent.putExtra("productId", activity.productId);
                        }
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        // Any other login without a source only hands the activity to a
                        // ChatLoginAction through notifyLogin, and this code does not navigate
                        // anywhere.
                        AppUtils.notifyLogin(BelritoApplication.instance.s, new ChatLoginAction(activity));
                    }
                } else {
                    // For a failed login the progress bar is hidden and showLoginError shows the
                    // failure on the same screen.
                    activity.progressBar.setVisibility(View.GONE);
                    activity.showLoginError();
                }
                return;
            }
            case 1: {
                // The target is the fragment's ReviewCallback, and its outer field gives the
                // fragment whose context, strings, button and progress bar are used below.
                CommonReviewFragment.ReviewCallback fragment = (CommonReviewFragment.ReviewCallback) this.target;
                Object[] args = (Object[]) this.payload;
                // The dialog uses args[0] as its message, or an empty message when payload is
                // null. Its title and button text are upper-cased with the default locale.
                new AlertDialogHelper(fragment.outer.getSafeContext())
                        .showAlert(IconRes.warning_icon,
                                fragment.outer.getString(StringRes.alert_title_warning).toUpperCase(),
                                args != null ? (String) args[0] : emptyText,
                                fragment.outer.getString(StringRes.button_title_ok).toUpperCase(),
                                null, false);
                // After the dialog is shown, the send button is enabled again and the progress bar
                // is hidden, so another send can be started.
                fragment.outer.sendButton.setEnabled(true);
                fragment.outer.progressBar.setVisibility(View.GONE);
                return;
            }
            default: {
                // The target is the bootstrap's ShowcaseLoaderTask and payload is the list of
                // ShowcaseDTO. Its outer field gives the AppBootstrap whose Gson, preferences and
                // callbacks are used.
                AppBootstrap.ShowcaseLoaderTask loader = (AppBootstrap.ShowcaseLoaderTask) this.target;
                List showcases = (List) this.payload;
                AppBootstrap bootstrap = loader.outer;
                Gson gson = bootstrap.createGson();
                // The list is written to preferences before any check, so a null or empty list is
                // stored too. For null, Gson writes the text "null".
                bootstrap.prefs.edit().putString("multiShowcaseJson", gson.toJson(showcases)).apply();
                // A non-empty list is converted into records. A null or empty list still saves,
                // but with an empty list and a ShowcaseEmptyCallback instead of a
                // RemoveFromListCallback.
                if (showcases != null && showcases.size() > 0) {
                    RealmList<ShowcaseRecord> records = new RealmList<>();
                    for (ShowcaseDTO dto : (List<ShowcaseDTO>) showcases) {
                        ShowcaseRecord item = new ShowcaseRecord();
                        item.id = dto.c();
                        item.type = dto.g().toString();
                        // Nullable Boolean values default to false, so a showcase whose flags are
                        // missing is stored as inactive and unpublished.
                        item.active = dto.a() != null ? dto.a().booleanValue() : false;
                        if (dto.f() != null) {
                            item.published = dto.f();
                        } else {
                            item.published = false;
                        }
                        // Groups are set only when present, so a showcase without them keeps
                        // groups unset instead of getting an empty list.
                        if (dto.b() != null) {
                            List<Group> groups = dto.b();
                            RealmList<ShowcaseGroupRecord> groupRecords = null;
                            if (groups != null) {
                                RealmList<ShowcaseGroupRecord> list = new RealmList<>();
                                for (Group g : groups) {
                                    ShowcaseGroupRecord gr = new ShowcaseGroupRecord();
                                    gr.groupId = g.a();
                                    list.add(gr);
                                }
                                groupRecords = list;
                            }
                            item.groups = groupRecords;
                        }
                        // Every item record copies item.id from the showcase above, so the id has
                        // to be assigned before this loop runs.
                        if (dto.d() != null) {
                            RealmList<ShowcaseItemRecord> itemRecords = new RealmList<>();
                            for (ShowcaseItemDto subDto : dto.d()) {
                                String showcaseId = item.id;
                                ShowcaseItemRecord sub = new ShowcaseItemRecord();
                                sub.id = subDto.m();
                                sub.showcaseId = showcaseId;
                                if (subDto.a() != null) {
                                    sub.title = subDto.a();
                                }
                                if (subDto.g() != null) {
                                    // Start and end dates are stored as the result of toDate(),
                                    // and a missing date leaves the field unset.
                                    sub.startDate = subDto.g().toDate();
                                }
                                if (subDto.o() != null) {
                                    sub.content = subDto.o();
                                }
                                if (subDto.u() != null) {
                                    sub.subtitle = subDto.u();
                                }
                                if (subDto.B() != null) {
                                    // Concatenating with an empty string stores the position as
                                    // text through its toString, so a value of 3 becomes "3".
                                    sub.position = "" + subDto.B();
                                }
                                if (subDto.E() != null) {
                                    ShowcaseItemDto.TypeEnum t = subDto.E();
                                    if (t != null) {
                                        sub.type = t.toString();
                                    } else {
                                        sub.type = "";
                                    }
                                }
                                if (subDto.F() != null) {
                                    sub.endDate = subDto.F().toDate();
                                }
                                // Detail records are built in list order, and each nullable field
                                // is copied only when present, so an absent value leaves the
                                // record field unset.
                                if (subDto.n() != null) {
                                    List<ShowcaseItemDetailDto> details = subDto.n();
                                    RealmList<ShowcaseDetailRecord> detailRecords = new RealmList<>();
                                    for (ShowcaseItemDetailDto det : details) {
                                        ShowcaseDetailRecord rec = new ShowcaseDetailRecord();
                                        rec.id = det.c();
                                        if (det.d() != null) {
                                            // The link is stored as the result of
                                            // DtoConverter.convert, not as the DTO object itself.
                                            rec.link = DtoConverter.convert(det.d());
                                        }
                                        if (det.f() != null) {
                                            rec.imageUrl = det.f();
                                        }
                                        if (det.g() != null) {
                                            rec.title = det.g();
                                        }
                                        if (det.h() != null) {
                                            rec.targetId = AppUtils.parseId(det.h());
                                        }
                                        if (det.m() != null) {
                                            ShowcaseItemDetailDto.TypeEnum tt = det.m();
                                            if (tt != null) {
                                                rec.type = tt.toString();
                                            } else {
                                                rec.type = "";
                                            }
                                        }
                                        if (det.n() != null) {
                                            rec.subtitle = det.n();
                                        }
                                        // active and openInBrowser default to false when missing,
                                        // and ratio falls back to "1" when empty, so every detail
                                        // record ends up with a ratio.
                                        rec.active = det.e() != null ? det.e().booleanValue() : false;
                                        if (det.l() != null && !TextUtils.isEmpty(det.l().toString())) {
                                            // The video value is stored as text only when its
                                            // string form is non-empty.
                                            rec.videoUrl = det.l().toString();
                                        }
                                        rec.discountCode = det.a();
                                        rec.discountHandle = det.b();
                                        // A DISCOUNT detail with both a code and a handle puts its
                                        // code on the application under its handle. The map is
                                        // created on first use, and the first code seen for a
                                        // handle is kept. For example, if two details share one
                                        // handle, the second code is ignored.
                                        if (!TextUtils.isEmpty(rec.getType()) && rec.getType().equals("DISCOUNT")) {
                                            BelritoApplication app = BelritoApplication.instance;
                                            String code = rec.discountCode;
                                            String handle = rec.discountHandle;
                                            // requireNonNull makes a missing application instance
                                            // fail here with a NullPointerException before the map
                                            // is touched.
                                            Objects.requireNonNull(app);
                                            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(handle)) {
                                                if (app.discountCodes == null) {
                                                    app.discountCodes = new HashMap<>();
                                                }
                                                if (!app.discountCodes.containsKey(handle)) {
                                                    app.discountCodes.put(handle, code);
                                                }
                                            }
                                        }
                                        rec.openInBrowser = det.i() != null ? det.i().booleanValue() : false;
                                        rec.ratio = !TextUtils.isEmpty(det.t()) ? det.t() : "1";
                                        if (det.o() != null) {
                                            rec.textColor = det.o();
                                        }
                                        if (det.r() != null) {
                                            rec.backgroundColor = det.r();
                                        }
                                        if (det.s() != null) {
                                            rec.fontSize = det.s();
                                        }
                                        if (det.u() != null) {
                                            rec.buttonText = det.u();
                                        }
                                        if (det.p() != null) {
                                            rec.buttonColor = det.p();
                                        }
                                        if (det.q() != null) {
                                            rec.buttonTextColor = det.q();
                                        }
                                        detailRecords.add(rec);
                                    }
                                    sub.details = detailRecords;
                                }
                                // placeholders for items that are loaded from the collection later
                                if (subDto.E() != null && !subDto.E().getValue().equals("TITLE")
                                        && !TextUtils.isEmpty(subDto.v())) {
                                    // When subDto.E() is set and not "TITLE" and subDto.v() is
                                    // non-empty, the details built above are replaced by
                                    // subDto.p() blank PRODUCT records with no target id. A count
                                    // of 4 therefore leaves the item with 4 placeholders and none
                                    // of its own details.
                                    RealmList<ShowcaseDetailRecord> blanks = new RealmList<>();
                                    for (int i = 0; i < subDto.p().intValue(); i++) {
                                        ShowcaseDetailRecord blank = new ShowcaseDetailRecord();
                                        blank.id = subDto.m() + System.currentTimeMillis();
                                        blank.targetId = null;
                                        blank.type = "PRODUCT";
                                        blanks.add(blank);
                                    }
                                    sub.details = blanks;
                                }
                                if (subDto.w() != null) {
                                    sub.textColor = subDto.w();
                                }
                                if (subDto.j() != null) {
                                    sub.backgroundColor = subDto.j();
                                }
                                if (subDto.f() != null) {
                                    sub.style = subDto.f();
                                }
                                if (subDto.x() != null) {
                                    sub.size = subDto.x();
                                }
                                // Missing values for alignment, textAlignment, imageRatio and
                                // displayMode become an empty string, while a missing titleSize or
                                // viewStyle becomes null.
                                if (subDto.t() != null) {
                                    sub.alignment = subDto.t().toString();
                                } else {
                                    sub.alignment = "";
                                }
                                if (subDto.s() != null && !TextUtils.isEmpty(subDto.s().e())) {
                                    sub.link = DtoConverter.convert(subDto.s());
                                }
                                sub.fullWidth = subDto.i() != null ? subDto.i().booleanValue() : false;
                                if (subDto.G() != null) {
                                    sub.textAlignment = subDto.G().toString();
                                } else {
                                    sub.textAlignment = "";
                                }
                                if (subDto.r() != null) {
                                    sub.imageRatio = subDto.r().toString();
                                } else {
                                    sub.imageRatio = "";
                                }
                                if (subDto.C() != null) {
                                    sub.displayMode = subDto.C().toString();
                                } else {
                                    sub.displayMode = "";
                                }
                                sub.titleSize = subDto.A() != null ? subDto.A().getValue() : null;
                                sub.viewStyle = subDto.D() != null ? subDto.D().getValue() : null;
                                // buttonText, footerText and collectionId are set only from
                                // non-empty values, so an empty string from the DTO leaves them
                                // unset.
                                if (!TextUtils.isEmpty(subDto.c())) {
                                    sub.buttonText = subDto.c();
                                }
                                sub.autoScroll = subDto.z() != null ? subDto.z().booleanValue() : false;
                                if (!TextUtils.isEmpty(subDto.v())) {
                                    sub.collectionId = AppUtils.parseId(subDto.v());
                                }
                                if (!TextUtils.isEmpty(subDto.d())) {
                                    sub.footerText = subDto.d();
                                }
                                // A missing showTitle becomes Boolean.FALSE, and a missing
                                // autoScroll or showPrice becomes false.
                                if (subDto.e() != null) {
                                    sub.showTitle = subDto.e();
                                } else {
                                    sub.showTitle = Boolean.FALSE;
                                }
                                if (subDto.p() != null) {
                                    sub.itemCount = subDto.p();
                                }
                                sub.showPrice = subDto.k() != null ? subDto.k().booleanValue() : false;
                                // Timer colour and end date come from the first detail only. Later
                                // details do not change them, and an empty detail list leaves both
                                // unset.
                                if (subDto.n() != null && subDto.n().size() > 0 && subDto.n().get(0).k() != null) {
                                    sub.timerColor = subDto.n().get(0).k();
                                }
                                if (subDto.n() != null && subDto.n().size() > 0
                                        && subDto.n().get(0).j() != null) {
                                    sub.timerEndDate = subDto.n().get(0).j().toString();
                                }
                                if (subDto.h() != null) {
                                    sub.mediaType = subDto.h().toString();
                                }
                                if (subDto.q() != null) {
                                    sub.textPosition = subDto.q().toString();
                                }
                                if (subDto.b() != null) {
                                    sub.buttonColor = subDto.b();
                                }
                                if (subDto.l() != null) {
                                    sub.timerTextColor = subDto.l();
                                }
                                itemRecords.add(sub);
                            }
                            item.items = itemRecords;
                        }
                        // The two showcase colours are read from dto.e() and stored as text, each
                        // only when its own part is present.
                        if (dto.e() != null && dto.e().a() != null) {
                            item.backgroundColor = dto.e().a().toString();
                        }
                        if (dto.e() != null && dto.e().b() != null) {
                            item.titleColor = dto.e().b().toString();
                        }
                        // Records are added in the order of the input list, so the saved showcases
                        // keep that order.
                        records.add(item);
                    }
                    // collect the countdown timers that point to a category
                    for (ShowcaseDTO desc : (List<ShowcaseDTO>) showcases) {
                        // A showcase without an item list, or a countdown item without a detail
                        // list, adds no timer.
                        for (ShowcaseItemDto subDto : desc.d() != null ? desc.d() : new ArrayList<ShowcaseItemDto>()) {
                            // Only SHOWCASE_COUNTDOWNTIMER items that have details are examined,
                            // and each CATEGORY detail of such an item adds one timer when
                            // subDto.y() is true.
                            if (subDto.E() != null && subDto.E().toString().equals("SHOWCASE_COUNTDOWNTIMER") && subDto.n() != null) {
                                for (ShowcaseItemDetailDto det : subDto.n()) {
                                    if (det.m() != null && det.m().toString().equals("CATEGORY")
                                            && subDto.y() && subDto.n() != null) {
                                        BelritoApplication app = BelritoApplication.instance;
                                        // All timers from one item share the end date and colour
                                        // of that item's first detail, with fixed fallbacks when
                                        // those are missing. Only the category id, parsed from
                                        // each detail, differs. An item with two CATEGORY details
                                        // therefore adds two timers with the same date and colour
                                        // but different ids.
                                        CountdownTimer record = new CountdownTimer(
                                                subDto.n().get(0).j() != null ? subDto.n().get(0).j().toString()
                                                        : "2020-01-15T18:23:00.707+03:00",
                                                subDto.n().get(0).k() != null ? subDto.n().get(0).k()
                                                        : "#404040",
                                                AppUtils.parseId(det.h()),
                                                Boolean.valueOf(
                                                        subDto.l() != null ? subDto.l().booleanValue() : false));
                                        // The timer list lives on the application and is created
                                        // on first use. This code only appends to it, so each run
                                        // adds its timers after those already there.
                                        if (app.countdownTimers == null) {
                                            app.countdownTimers = new ArrayList<>();
                                        }
                                        app.countdownTimers.add(record);
                                    }
                                }
                            }
                        }
                    }
                    Realm.getDefaultInstance().close();
                    // The discount codes and timers above are already set on the application
                    // before saving starts, so they do not depend on how the save turns out.
                    AppConfig.saveShowcases(records, new RemoveFromListCallback(bootstrap, "showcase"));
                } else {
                    RealmList<ShowcaseRecord> emptyList = new RealmList<>();
                    Realm.getDefaultInstance().close();
                    AppConfig.saveShowcases(emptyList, new ShowcaseEmptyCallback(bootstrap, "showcase"));
                }
            }
        }
    }
}
