// Stands in for the maker's generated REST client's model ApplicationConfigInitialDataDto (io.swagger.client), which cannot be had.
package io.swagger.client.model;

import java.util.List;

/**
 * The app's configuration within the initial data. Fields whose meaning the callers do not show keep their getter's letter as JSON name.
 */
public class ApplicationConfigInitialDataDto {
    private String a;
    private Integer b;
    private String c;
    private String appName;
    private String appId;
    private List<DiscountCode> discountCodes;
    private Boolean g;
    private Boolean active;
    private String i;
    private CartWidgetDto cartWidget;
    private Boolean k;
    private LanguageConfigDto languages;
    private Boolean m;
    private Boolean n;
    private String o;
    private Boolean p;
    private Boolean debugEnabled;
    private Boolean r;
    private ForceUpdate forceUpdate;
    private Boolean t;
    private Boolean u;
    private Integer v;
    private InstalmentConfigDto instalment;
    private String x;
    private String y;
    private Boolean z;
    private String A;
    private MarketingPermission marketingPermission;
    private List<ApplicationMessage> messages;
    private Boolean D;
    private List<NotificationOfflineDTO> offlineNotifications;
    private Boolean F;
    private Integer G;
    private List<PaymentOptionDTO> paymentOptions;
    private String I;
    private Boolean J;
    private String K;
    private Boolean L;
    private Object M;
    private List<String> sortOrders;
    private String O;
    private Boolean P;
    private Boolean Q;
    private String R;
    private Integer S;
    private Boolean T;
    private String U;
    private Boolean V;
    private Boolean W;
    private Boolean X;
    private Boolean quickSortEnabled;
    private Boolean loginRequired;
    private Boolean webToNative;
    private Boolean chatEnabled;
    private Boolean recentlyViewedEnabled;
    private Boolean webUrlPreferred;
    private Boolean hideUnavailable;
    private String scrollSelector;

    public String a() {
        return a;
    }

    public Integer b() {
        return b;
    }

    public String c() {
        return c;
    }

    public String d() {
        return appName;
    }

    public String e() {
        return appId;
    }

    public List<DiscountCode> f() {
        return discountCodes;
    }

    public Boolean g() {
        return g;
    }

    public Boolean h() {
        return active;
    }

    public String i() {
        return i;
    }

    public CartWidgetDto j() {
        return cartWidget;
    }

    public Boolean k() {
        return k;
    }

    public LanguageConfigDto l() {
        return languages;
    }

    public Boolean m() {
        return m;
    }

    public Boolean n() {
        return n;
    }

    public String o() {
        return o;
    }

    public Boolean p() {
        return p;
    }

    public Boolean q() {
        return debugEnabled;
    }

    public Boolean r() {
        return r;
    }

    public ForceUpdate s() {
        return forceUpdate;
    }

    public Boolean t() {
        return t;
    }

    public Boolean u() {
        return u;
    }

    public Integer v() {
        return v;
    }

    public InstalmentConfigDto w() {
        return instalment;
    }

    public String x() {
        return x;
    }

    public String y() {
        return y;
    }

    public Boolean z() {
        return z;
    }

    public String A() {
        return A;
    }

    public MarketingPermission B() {
        return marketingPermission;
    }

    public List<ApplicationMessage> C() {
        return messages;
    }

    public Boolean D() {
        return D;
    }

    public List<NotificationOfflineDTO> E() {
        return offlineNotifications;
    }

    public Boolean F() {
        return F;
    }

    public Integer G() {
        return G;
    }

    public List<PaymentOptionDTO> H() {
        return paymentOptions;
    }

    public String I() {
        return I;
    }

    public Boolean J() {
        return J;
    }

    public String K() {
        return K;
    }

    public Boolean L() {
        return L;
    }

    public Object M() {
        return M;
    }

    public List<String> N() {
        return sortOrders;
    }

    public String O() {
        return O;
    }

    public Boolean P() {
        return P;
    }

    public Boolean Q() {
        return Q;
    }

    public String R() {
        return R;
    }

    public Integer S() {
        return S;
    }

    public Boolean T() {
        return T;
    }

    public String U() {
        return U;
    }

    public Boolean V() {
        return V;
    }

    public Boolean W() {
        return W;
    }

    public Boolean X() {
        return X;
    }

    /** Whether product lists offer the quick sort bar. */
    public Boolean isQuickSortEnabled() {
        return quickSortEnabled;
    }

    /** Whether a guest is asked to sign in before the home screen and the web cart. */
    public Boolean isLoginRequired() {
        return loginRequired;
    }

    /** Whether store links in the loyalty pages, the web checkout and the showcase's pages open the app's screens. */
    public Boolean isWebToNative() {
        return webToNative;
    }

    public Boolean isChatEnabled() {
        return chatEnabled;
    }

    public Boolean isRecentlyViewedEnabled() {
        return recentlyViewedEnabled;
    }

    /** Whether shares carry the product's web page. */
    public Boolean isWebUrlPreferred() {
        return webUrlPreferred;
    }

    /** Whether searches leave out the products that can't be bought. */
    public Boolean isHideUnavailable() {
        return hideUnavailable;
    }

    /** The page element (".class" or "#id") the web checkout scrolls to. */
    public String getScrollSelector() {
        return scrollSelector;
    }
}
