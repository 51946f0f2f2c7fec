/*
 * Builds one view per section of the showcase whose id comes in the arguments, read from the
 * default Realm. onCreateView builds them at once, or after the translation batch answers;
 * showSections adds each view made by sectionView. sectionView turns a section's active details
 * into text rows whose click listener depends on the entry. The section's products go to a
 * horizontal list backed by the shared ItemListPage adapter. A section naming a collection but
 * holding no products starts loadProducts, which appends the fetched products and refreshes that
 * adapter.
 */
package com.belrito.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.R;

import com.belrito.base.activity.CaptureActivityPortrait;

import app.checkout.AppConfig;
import app.checkout.AppUtils;
import app.checkout.ItemClickListener;
import app.checkout.ItemCollectionClickListener;
import app.checkout.ItemListPage;
import app.checkout.ListUpdateCallback;
import app.checkout.ShowcaseItemHandler;
import app.checkout.VariantClickListener;
import app.checkout.WeglotTranslator;
import app.listeners2.AppBootstrap;
import app.listeners2.ResultCallback;
import app.model.CartItem;
import app.model.CollectionSort;
import app.model.FeatureFlags;
import app.model.ProductSection;
import app.translation.ParsedField;
import f9.Showcase;
import io.realm.Realm;
import model.ShopItem;
import model.ShowcaseDetailRecord;
import model.ShowcaseItemRecord;

/**
 * A saved showcase's sections in order: each with its title, its active entries (products,
 * collections, banners) and the products of the collection it names. A tap opens what the entry
 * links to.
 */
public class CommonShowcaseFragment extends BaseFragment {
    /** The showcase a scan was started from; a later scan overwrites it. */
    public static String showcaseId;
    /** Starts the capture screen of a scan. */
    public static ActivityResultLauncher<Intent> captureLauncher;

    /** How many products a collection section shows when it doesn't say. */
    public static final int PRODUCT_LIMIT = 10;

    /**
     * Parent of every section view; set in onCreateView before any section is built, which both
     * the direct and the translated path rely on.
     */
    public LinearLayout sectionList;
    /**
     * Built from the showcase id and shared by itemListPage and every row's click listener.
     */
    public ShowcaseItemHandler handler;
    public ItemListPage itemListPage;

    /**
     * Both arguments are read back later: showcaseId in onCreateView, source whenever a section's
     * product adapter is made.
     */
    public static CommonShowcaseFragment newInstance(String showcaseId, String source) {
        Bundle arguments = new Bundle();
        arguments.putString("showcaseId", showcaseId);
        arguments.putString("source", source);
        CommonShowcaseFragment fragment = new CommonShowcaseFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registerForActivityResult has to run before the fragment starts, hence onCreate; the
        // static field then holds the launcher of the most recently created fragment.
        captureLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // A scanned store link opens its product or collection.
            if (result.getResultCode() == android.app.Activity.RESULT_OK && result.getData() != null) {
                AppUtils.openDeepLink(requireActivity(), result.getData().getStringExtra(CaptureActivityPortrait.SCAN_RESULT));
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_showcase, container, false);
        sectionList = view.findViewById(R.id.sectionList);
        String id = requireArguments().getString("showcaseId");
        handler = new ShowcaseItemHandler(requireActivity(), id);
        itemListPage = new ItemListPage(requireActivity(), handler);
        // A null showcase or a null item list leaves the layout with no sections.
        Showcase showcase = AppConfig.getShowcaseById(Realm.getDefaultInstance(), id);
        if (showcase != null && showcase.getShowcaseItems() != null) {
            List<ShowcaseItemRecord> sections = showcase.getShowcaseItems();
            // With translation on through the batch service, the sections show once their names
            // come back (ListUpdateCallback hands them on as they were when it fails).
            if (WeglotTranslator.isTranslationEnabled() && FeatureFlags.hf()) {
                // The same fields and sections are then handed to ListUpdateCallback.
                ArrayList<ParsedField> fields = WeglotTranslator.buildShowcaseItems((List) sections);
                WeglotTranslator.sendBatchRequest("https://api.langshop.app/translate", fields,
                        new ListUpdateCallback(fields, sections, new ResultCallback() {
                            @Override
                            public void onResult(boolean success, Object... data) {
                                // The answer can arrive after the fragment is removed, and isAdded
                                // stops views being added then; the success flag is not read, so
                                // the sections show either way.
                                if (isAdded()) {
                                    showSections(inflater, sections);
                                }
                            }
                        }));
            } else {
                // Without translation the sections are built straight away.
                showSections(inflater, sections);
            }
        }
        return view;
    }

    private void showSections(LayoutInflater inflater, List<ShowcaseItemRecord> sections) {
        for (ShowcaseItemRecord section : sections) {
            sectionList.addView(sectionView(inflater, section));
        }
    }

    private View sectionView(LayoutInflater inflater, ShowcaseItemRecord section) {
        View view = inflater.inflate(R.layout.item_showcase_section, sectionList, false);
        TextView title = view.findViewById(R.id.sectionTitle);
        title.setText(section.title);
        // A null or empty title hides the heading instead of leaving a blank line.
        title.setVisibility(TextUtils.isEmpty(section.title) ? View.GONE : View.VISIBLE);
        LinearLayout entryList = view.findViewById(R.id.entryList);
        // A null details list counts as empty, so the section still shows its products.
        for (ShowcaseDetailRecord entry : section.details != null ? section.details : new ArrayList<ShowcaseDetailRecord>()) {
            if (!entry.active) {
                continue;
            }
            TextView row = (TextView) inflater.inflate(R.layout.item_showcase_product, entryList, false);
            row.setText(entry.getTitle());
            // The order of checks matters: an entry with items always opens as a collection, even
            // when typed PRODUCT; only entries without items are split by type, PRODUCT going to
            // VariantClickListener and any other type to ItemClickListener.
            if (!entry.getItems().isEmpty()) {
                row.setOnClickListener(new ItemCollectionClickListener(handler, entry, section));
            } else if ("PRODUCT".equals(entry.getType())) {
                row.setOnClickListener(new VariantClickListener(handler, entry));
            } else {
                row.setOnClickListener(new ItemClickListener(handler, entry));
            }
            entryList.addView(row);
        }
        RecyclerView productList = view.findViewById(R.id.productList);
        productList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        // The adapter holds section.products itself, so products appended later by loadProducts
        // appear after notifyDataSetChanged without a new adapter.
        productList.setAdapter(itemListPage.new ShopItemAdapter(section.products, getArguments().getString("source")));
        // A section that already has products is not fetched again.
        if (section.collectionId != null && section.products.isEmpty()) {
            loadProducts(section, productList);
        }
        return view;
    }

    /**
     * Fills a section that names a collection with that collection's products, page by page up to
     * the section's item count, from the storefront.
     */
    private void loadProducts(ShowcaseItemRecord section, RecyclerView productList) {
        ProductSection request = new ProductSection();
        request.a = AppUtils.toCategoryKey(section.collectionId);
        // Example: a section with itemCount 4 asks for 4 products; with no itemCount it asks for
        // PRODUCT_LIMIT, 10. The same number is copied into request.h.
        request.limit = section.itemCount != null ? section.itemCount : PRODUCT_LIMIT;
        request.h = request.limit;
        request.i = new CollectionSort();
        request.i.a = aa.o_2.e9_2.COLLECTION_DEFAULT;
        request.collection = section;
        // The loader fills products, which are then written through AppConfig.writeList, and puts
        // entries into items keyed by the section object.
        List<CartItem> products = new ArrayList<>();
        // The loader keeps each section's entries in a plain RealmList.
        HashMap items = new HashMap();
        AppBootstrap.fetchProductVariants(new AtomicBoolean(), products, items, success -> {
            // Nothing happens when the loader put nothing under this section or the fragment is
            // detached; the success flag is not read.
            if (items.get(section) == null || !isAdded()) {
                return;
            }
            AppConfig.writeList(products);
            // Entries are appended to the list the adapter already holds, then the whole adapter
            // is refreshed.
            for (Object item : (List<?>) items.get(section)) {
                section.products.add((ShopItem) item);
            }
            productList.getAdapter().notifyDataSetChanged();
        }, request, null, null);
    }
}
