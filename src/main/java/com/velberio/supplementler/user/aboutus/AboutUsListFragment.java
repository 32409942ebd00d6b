/*
 * Shows an about-us list of topics fetched through CollectionPresenter, with an environment
 * switcher hidden behind the app version text. On phones, onCreateView builds a list with a header
 * row, and onGetTopics fills both mTopics and the adapter. On tablets the list layout is hidden,
 * and fetched topics go to the host's right panel through mListener. Ten taps on the version text
 * lead through a password dialog and a variant picker to changeEnvironmentVariants, which stores
 * base URLs in sharedPreference or asks for a custom URL. Cancel buttons and applied changes reset
 * clickCount so the tap count starts over.
 */
package com.velberio.supplementler.user.aboutus;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velberio.supplementler.R;
import com.velberio.supplementler.base.OnFragmentChangeListener;
import com.velberio.supplementler.base.ui.BaseFragment;
import com.velberio.supplementler.helpers.SuppApplication;
import com.velberio.supplementler.network.coreapi.ApiTopic;
import com.velberio.supplementler.user.CollectionPresenter;
import com.velberio.supplementler.util.SharedPreference;

import euromobileandroid.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives topic results as the presenter's TopicsCallback. mListener is set only while the
 * fragment is attached to a host that implements OnFragmentChangeListener.
 */
public class AboutUsListFragment extends BaseFragment implements CollectionPresenter.TopicsCallback {

    private AboutUsArrayAdapter adapter;
    private CollectionPresenter mCollectionPresenter;
    private OnFragmentChangeListener mListener;
    /**
     * Stays null until the first non-null phone-mode result arrives. openTopicDetail indexes into
     * it using list positions shifted past the header, so its order must match the adapter rows.
     */
    private List<ApiTopic> mTopics;
    /**
     * Holds the spinner position that was shown when the picker opened. Confirm compares the
     * spinner against it to reject an unchanged choice, and it is updated when a change is
     * applied.
     */
    private int selectedVariantPosition = 0;

    LinearLayout layout_mobile;

    /**
     * Only the exact value 10 opens the password dialog. Taps past ten do nothing until a cancel
     * button or an applied change sets it back to 0.
     */
    int clickCount = 0;

    public AboutUsListFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.about_list, container, false);

        setToolbarTitle(view, "HAKKIMIZDA", true, "BİLGİLERİM");

        // The adapter starts empty; its rows are filled later by onGetTopics.
        List<ApiTopic> topics = new ArrayList<>();
        layout_mobile = view.findViewById(R.id.layout_mobile);
        // In tablet mode no adapter or list listener is created, and onGetTopics sends the topics
        // to the right panel instead of touching the adapter.
        if (isTablet()) {
            layout_mobile.setVisibility(View.GONE);
        } else {
            layout_mobile.setVisibility(View.VISIBLE);

            adapter = new AboutUsArrayAdapter(getActivity(), topics, this.mUserHelper);

            ListView listView = view.findViewById(R.id.list_about_us);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the header view, so every row is offset by one. For example,
                    // tapping position 3 opens mTopics.get(2).
                    if (position > 0) {
                        openTopicDetail(position - 1);
                    } else {
                        showAppInfoDialog();
                    }
                }
            });

            View headerView = getActivity().getLayoutInflater().inflate(R.layout.about_header_item_layout, null);
            TextView txtAppVersion = headerView.findViewById(R.id.txt_app_version);
            // The version string comes from the library's Utils helper. The tap listener below is
            // attached to this same text.
            txtAppVersion.setText(Utils.getAppVersion(this.mActivity));

            // Ten taps on the version text open the environment switcher
            txtAppVersion.setOnClickListener(v -> {
                ++clickCount;
                if (clickCount == 10) {
                    showVariantsPasswordDialog();
                }
            });

            // Only this flavor replaces the header logo; every other flavor keeps the image set in
            // the layout.
            if ("supp".equals(SuppApplication.FIT_FLAVOR)) {
                ImageView imgLogo = headerView.findViewById(R.id.logo);
                imgLogo.setImageResource(R.drawable.header_logo);
            }

            // The header is added before setAdapter, which older ListView versions require for
            // header views.
            listView.addHeaderView(headerView);

            listView.setAdapter(adapter);
        }
        // Topics are requested only after the phone adapter exists, so the callback always finds
        // it when it arrives.
        mCollectionPresenter = new CollectionPresenter(this);
        mCollectionPresenter.getTopics(1);
        return view;

    }

    /**
     * Opens a non-cancelable dialog with its own confirm and cancel views. A matching password
     * closes it and opens the variant picker. A mismatch shows a toast and leaves the dialog open
     * for another try.
     */
    public void showVariantsPasswordDialog() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder((requireContext())).setCancelable(false);

        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_change_environment_password, null);
        alertDialog.setView(dialogView);

        EditText passwordEditText = dialogView.findViewById(R.id.passwordEditText);
        TextView confirmButton = dialogView.findViewById(R.id.confirmButton);
        TextView cancelButton = dialogView.findViewById(R.id.cancelButton);

        // The buttons belong to the custom view, not to the dialog, so the dialog closes only when
        // one of the listeners below cancels it.
        AlertDialog dialog = alertDialog.create();
        dialog.show();

        confirmButton.setOnClickListener(view -> {
            // The password is a setting of the device, not of the app: with none set, no text
            // opens the switcher.
            if (passwordEditText.getText().toString().equals(sharedPreference.getStringValue("environment_password", null))) {
                dialog.cancel();
                showBuildVariantsDialog();
            } else
                Toast.makeText(requireContext(), "Şifre yanlış.", Toast.LENGTH_SHORT).show();
        });

        cancelButton.setOnClickListener(view -> {
            clickCount = 0;
            if (dialog != null)
                dialog.cancel();
        });
    }

    private void showBuildVariantsDialog() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder((requireContext())).setCancelable(false);

        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_build_variants, null);
        alertDialog.setView(dialogView);

        Spinner variantSpinner = dialogView.findViewById(R.id.variantsSpinner);
        TextView confirmButton = dialogView.findViewById(R.id.confirmButton);
        TextView cancelButton = dialogView.findViewById(R.id.cancelButton);
        TextView copyToken = dialogView.findViewById(R.id.copyToken);

        // The list order fixes the spinner positions: release 0, stage 1, debug 2, custom 3. These
        // names are the same strings that changeEnvironmentVariants switches on.
        final List<String> spinnerItem = new ArrayList<>();
        spinnerItem.add("release");
        spinnerItem.add("stage");
        spinnerItem.add("debug");
        spinnerItem.add("custom");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(),
                android.R.layout.simple_spinner_item, spinnerItem);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        variantSpinner.setAdapter(adapter);
        // Preselects the stored variant, so opening and confirming without moving the spinner
        // counts as no choice.
        variantSpinner.setSelection(spinnerItem.indexOf(sharedPreference.getSelectedVariant()));
        // The snapshot is taken after the preselection, so it reflects the stored variant and not
        // position 0.
        selectedVariantPosition = variantSpinner.getSelectedItemPosition();

        AlertDialog dialog = alertDialog.create();
        dialog.show();

        confirmButton.setOnClickListener(view -> {
            if (selectedVariantPosition != variantSpinner.getSelectedItemPosition()) {
                selectedVariantPosition = variantSpinner.getSelectedItemPosition();
                // Passes the chosen name on. For custom, nothing is stored yet, because the URL is
                // still asked for in a further dialog.
                changeEnvironmentVariants(spinnerItem.get(variantSpinner.getSelectedItemPosition()));
                if (dialog != null)
                    dialog.cancel();
            } else
                Toast.makeText(requireContext(), "Herhangi bir seçim yapmadınız.", Toast.LENGTH_SHORT).show();
        });

        cancelButton.setOnClickListener(view -> {
            clickCount = 0;
            if (dialog != null)
                dialog.cancel();
        });

        // Copies the user's token from mUserHelper to the system clipboard. The toast is shown
        // even when no clipboard service is returned.
        copyToken.setOnClickListener(view -> {
            ClipboardManager clipboardManager = ContextCompat.getSystemService(this.mActivity.getApplicationContext(),
                    ClipboardManager.class);
            ClipData clipData = ClipData.newPlainText("Token", mUserHelper.getToken());
            if (clipboardManager != null)
                clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(this.mActivity, "Token Kopyalandı", Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Flavors are tested in order and the first match wins. Each setBaseAPIs call passes the base
     * API, gateway and mobile site URLs, followed by the variant name. If neither the flavor nor
     * the variant matches, nothing is stored.
     */
    private void changeEnvironmentVariants(String variant) {

        if ("supp".equals(SuppApplication.SUPP_FLAVOR)) {
            switch (variant) {
                case "release":
                    sharedPreference.setBaseAPIs("https://api.store-one.example/v2", "https://api.store-one.example/gw",
                            "https://m.store-one.example", variant);
                    break;
                case "custom":
                    showCustomEnvDialog();
                    break;
                case "stage":
                    sharedPreference.setBaseAPIs("https://stage-api.store-one.example/v2", "https://geo-api.stg.apps.company.example",
                            "https://stage-m.store-one.example", variant);
                    break;
                case "debug":
                    sharedPreference.setBaseAPIs("https://test-api.store-one.example/v2", "https://geo-api.dev.apps.company.example",
                            "https://test-m.store-one.example", variant);
                    break;
            }
        } else if ("supp".equals(SuppApplication.VIT_FLAVOR)) {
            switch (variant) {
                case "release":
                    sharedPreference.setBaseAPIs("https://api.store-two.example/v2", "https://api.store-two.example/gw",
                            "https://m.store-two.example", variant);
                    break;
                case "custom":
                    showCustomEnvDialog();
                    break;
                case "stage":
                    sharedPreference.setBaseAPIs("https://stage-api.store-two.example/v2", "https://stage-api.store-one.example/v2/geo",
                            "https://stage-m.store-two.example", variant);
                    break;
                case "debug":
                    sharedPreference.setBaseAPIs("https://test-api.store-two.example/v2", "https://test-api.store-one.example/v2/geo",
                            "https://test-m.store-two.example", variant);
                    break;
            }
        } else if ("supp".equals(SuppApplication.FIT_FLAVOR)) {
            switch (variant) {
                case "release":
                    sharedPreference.setBaseAPIs("https://api.store-three.example/v2", "https://geo-api.dev.apps.company.example",
                            "https://m.store-three.example", variant);
                    break;
                case "custom":
                    showCustomEnvDialog();
                    break;
                case "stage":
                    sharedPreference.setBaseAPIs("https://stage-api.store-three.example/v2", "https://geo-api.dev.apps.company.example",
                            "https://stage-m.store-three.example", variant);
                    break;
                case "debug":
                    sharedPreference.setBaseAPIs("https://test-api.store-three.example/v2", "https://geo-api.dev.apps.company.example",
                            "https://test-m.store-three.example", variant);
                    break;
            }
        }

        // For custom, the reset and the toast wait for a valid confirm in the custom dialog, which
        // does both itself.
        if (variant != "custom") {
            clickCount = 0;
            Toast.makeText(requireContext(), variant + " seçildi." +
                    " Uygulamayı yeniden başlatıp seçilen ortamda çalışmaya devam edebilirsiniz.", Toast.LENGTH_LONG).show();
        }
    }

    private void showCustomEnvDialog() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder((requireContext())).setCancelable(false);

        final View dialogView = getLayoutInflater().inflate(R.layout.dialog_custom_variant, null);
        alertDialog.setView(dialogView);

        EditText customENVText = dialogView.findViewById(R.id.customENVText);
        TextView confirmButton = dialogView.findViewById(R.id.confirmButton);
        TextView cancelButton = dialogView.findViewById(R.id.cancelButton);

        AlertDialog dialog = alertDialog.create();
        dialog.show();

        confirmButton.setOnClickListener(view -> {
            String url = customENVText.getText().toString();

            if (url == null || url.equals("") || !url.toLowerCase().contains(".com") || !url.startsWith("https://")) {
                Toast.makeText(getContext(), "Lütfen gerekli alanı doldurun!", Toast.LENGTH_SHORT).show();
            } else {
                SharedPreference sharedPreference = this.sharedPreference;
                // The gateway is a fixed release URL chosen by flavor, whatever URL was typed.
                String gwUri = "supp".equals(SuppApplication.SUPP_FLAVOR) ? "https://api.store-one.example/gw"
                        : "https://api.store-two.example/gw";
                String mobileUri;
                String site;

                if ("supp".equals(SuppApplication.SUPP_FLAVOR)) {
                    // Takes the text between // and the first -api. For a host starting abc-api,
                    // the site is abc. If the input has no -api, everything after // is used.
                    site = url.split("//")[1].split("-api")[0];
                    mobileUri = "https://test-m.store-one.example";
                } else {
                    site = url.split("//")[1].split("-api")[0];
                    mobileUri = "https://test-m.store-two.example";
                }

                // replace changes every occurrence of test in the flavor's test mobile URL to the
                // site prefix. The result is stored with the variant name custom.
                sharedPreference.setBaseAPIs(url, gwUri,
                        mobileUri.replace("test", site), "custom");

                clickCount = 0;
                Toast.makeText(requireContext(), url + " seçildi." +
                        " Uygulamayı yeniden başlatıp seçilen ortamda çalışmaya devam edebilirsiniz.", Toast.LENGTH_LONG).show();
                dialog.cancel();
            }
        });

        cancelButton.setOnClickListener(view -> {
            clickCount = 0;
            if (dialog != null)
                dialog.cancel();
        });
    }

    /**
     * index has already been shifted past the header. The selected topic is stored on mUserHelper
     * before the detail fragment opens. On tablets the fragment goes to the right panel; on phones
     * it replaces this screen.
     */
    private void openTopicDetail(int index) {
        ApiTopic selectedItem = mTopics.get(index);
        this.mUserHelper.setSelectedApiTopic(selectedItem);
        AboutUsDetailFragment fragment = AboutUsDetailFragment.newInstance(selectedItem);
        if (isTablet()) {
            mListener.onRightPanelChange(fragment);
        } else {
            replaceFragment(fragment, null);
        }
    }

    @Override
    public void onGetTopics(List<ApiTopic> topics) {
        // A null result is ignored, and the list keeps its previous contents. Topics that arrive
        // after the screen was left are dropped.
        if (topics != null && isAdded()) {
            // In tablet mode mTopics and the adapter stay untouched; the panel fragment receives
            // the list directly.
            if (isTablet()) {
                if (mListener != null)
                    mListener.onRightPanelChange(AboutUsFragment.newInstance(topics));
            } else {
                mTopics = topics;
                // Clearing first means a repeated fetch replaces the rows instead of appending to
                // them. mTopics is swapped to the same list, so header-shifted positions keep
                // matching.
                adapter.clear();
                for (ApiTopic topic : mTopics) {
                    adapter.add(topic);
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Tablet layouts drop this fragment's toolbar.
     */
    @Override
    public void setupTabletView(View view) {
        hideToolBar(view);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mListener stays null if the host does not implement the interface. onGetTopics checks
        // for null before using it.
        if (context instanceof OnFragmentChangeListener) {
            mListener = (OnFragmentChangeListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it has been detached from.
        mListener = null;
    }
}
