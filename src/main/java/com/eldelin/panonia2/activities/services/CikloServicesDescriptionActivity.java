/*
 * Shows the contact details of one service record passed in the launching intent under the key
 * "services": its title, address, telephone, fax, two mobile numbers, mail, web address and
 * featured picture. onCreate reads the record, binds the views through ButterKnife, fixes the
 * screen orientation and hands the record to setContent. setContent fills each text view by
 * calling initializeData once per field, then attaches tap handlers for mail and both mobile
 * numbers. initializeData picks the language block that matches the device locale and falls back
 * to the Croatian block when a value is empty. The record is kept in the services field so
 * setActionBarTitle can build the same title as the on-screen heading.
 */
package com.eldelin.panonia2.activities.services;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eldelin.panonia2.R;
import com.eldelin.panonia2.base.BaseActivity;
import com.eldelin.panonia2.models.retrofit_models.shared_list_data.ServicesData;
import com.eldelin.panonia2.utils.EmailUtil;
import com.eldelin.panonia2.utils.ScreenUtils;
import com.eldelin.panonia2.utils.ServicesUtils;

import java.util.Locale;

public class CikloServicesDescriptionActivity extends BaseActivity {

    @BindView(R.id.tvInfoDescriptionTitle)
    TextView tvInfoDescriptionTitle;
    @BindView(R.id.tvInfoDescriptionAddress)
    TextView tvInfoDescriptionAddress;
    @BindView(R.id.tvInfoDescriptionTelephone)
    TextView tvInfoDescriptionTelephone;
    @BindView(R.id.tvInfoDescriptionFax)
    TextView tvInfoDescriptionFax;
    @BindView(R.id.tvInfoDescriptionMobile1)
    TextView tvInfoDescriptionMobile1;
    @BindView(R.id.tvInfoDescriptionMobile2)
    TextView tvInfoDescriptionMobile2;
    @BindView(R.id.tvInfoDescriptionMail)
    TextView tvInfoDescriptionMail;
    @BindView(R.id.tvInfoDescriptionWeb)
    TextView tvInfoDescriptionWeb;
    @BindView(R.id.sdvInfoDescriptionPicture)
    SimpleDraweeView sdvInfoDescriptionPicture;


    /**
     * The record on screen; it stays null when the intent carries no extras, and then onCreate
     * leaves every view as laid out.
     */
    private ServicesData services;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The record is read from the extras before super.onCreate runs, so the field is already
        // set when the base class starts; setActionBarTitle reads this field.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            services = (ServicesData) extras.getSerializable("services");

        }

        // setContentView must come before ButterKnife.bind, because the binding looks each view up
        // under the window's decor view and fails if a view is not there yet.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_description_new);
        ButterKnife.bind(this);

        // ScreenUtils.isTablet decides the orientation: tablets are locked to landscape and phones
        // to portrait, and the request is repeated on every onCreate.
        if (ScreenUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Bundle bundle = getIntent().getExtras();

        // Without extras, setContent is never called, so the text views keep their layout text and
        // no tap listeners are attached.
        if (bundle != null) {

            services = (ServicesData) bundle.getSerializable("services");

            // ServicesUtils.getTitle receives the "no title" string as the text to use when the
            // record gives no title.
            tvInfoDescriptionTitle.setText(ServicesUtils.getTitle(services, getString(R.string.ciklo_categories_multimedia_no_title)));
            setContent(services);

            // The featured image string is parsed and handed to the Fresco view first; the check
            // below then hides the view.
            Uri imageUri = Uri.parse(services.getFeaturedImage());
            sdvInfoDescriptionPicture.setImageURI(imageUri);

            // An empty image string makes the picture view GONE, so it takes no space in the
            // layout instead of leaving a blank area.
            if (services.getFeaturedImage().equalsIgnoreCase("")) {
                sdvInfoDescriptionPicture.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void setActionBarTitle(TextView view) {
        // Builds the title the same way as the heading in onCreate, from the record held in the
        // services field.
        view.setText(ServicesUtils.getTitle(services, getString(R.string.ciklo_categories_multimedia_no_title)));
    }

    /**
     * GUI MANAGEMENT
     **/

    private void setContent(final ServicesData data) {

        // Each call sets exactly one flag, and the position of that flag selects the field:
        // address, telephone, fax, mobile 1, mobile 2, mail, web.
        tvInfoDescriptionAddress.setText(initializeData(data, true, false, false, false, false, false, false));
        tvInfoDescriptionTelephone.setText(initializeData(data, false, true, false, false, false, false, false));
        tvInfoDescriptionFax.setText(initializeData(data, false, false, true, false, false, false, false));
        tvInfoDescriptionMobile1.setText(initializeData(data, false, false, false, true, false, false, false));
        tvInfoDescriptionMobile2.setText(initializeData(data, false, false, false, false, true, false, false));
        tvInfoDescriptionMail.setText(initializeData(data, false, false, false, false, false, true, false));
        tvInfoDescriptionWeb.setText(initializeData(data, false, false, false, false, false, false, true));

        // Empty values are shown as "-". The listeners below read the displayed text and ignore a
        // tap on a "-", so an empty mail or mobile field opens nothing.
        if (tvInfoDescriptionAddress.getText().toString().equalsIgnoreCase("")) {
            tvInfoDescriptionAddress.setText("-");
        }
        if (tvInfoDescriptionTelephone.getText().toString().equalsIgnoreCase("")) {
            tvInfoDescriptionTelephone.setText("-");
        }
        if (tvInfoDescriptionFax.getText().toString().equalsIgnoreCase("")) {
            tvInfoDescriptionFax.setText("-");
        }
        if (tvInfoDescriptionMobile1.getText().toString().equalsIgnoreCase("")) {
            tvInfoDescriptionMobile1.setText("-");
        }
        if (tvInfoDescriptionMobile2.getText().toString().equalsIgnoreCase("")) {
            tvInfoDescriptionMobile2.setText("-");
        }
        if (tvInfoDescriptionMail.getText().toString().equalsIgnoreCase("")) {
            tvInfoDescriptionMail.setText("-");
        }
        if (tvInfoDescriptionWeb.getText().toString().equalsIgnoreCase("")) {
            tvInfoDescriptionWeb.setText("-");
        }

        // The listener reads the text shown at the time of the tap, not the record, so it acts on
        // whatever setContent displayed.
        tvInfoDescriptionMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String address = tvInfoDescriptionMail.getText().toString();
                if (address.equals("-")) {
                    return;
                }
                // The single displayed address is wrapped in a one-element array of recipients.
                String[] emails = new String[]{address};

                // The base context of the activity is passed to EmailUtil, not the activity
                // itself.
                EmailUtil.openDefaultMailClient(CikloServicesDescriptionActivity.this.getBaseContext(), emails);
            }
        });

        tvInfoDescriptionMobile1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = tvInfoDescriptionMobile1.getText().toString();
                if (number.equals("-")) {
                    return;
                }

                // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does
                // not place the call, so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + number));
                startActivity(intent);
            }
        });

        // Same dialing behaviour as the first mobile number, but for the second mobile view.
        tvInfoDescriptionMobile2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = tvInfoDescriptionMobile2.getText().toString();
                if (number.equals("-")) {
                    return;
                }

                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + number));
                startActivity(intent);
            }
        });
    }

    /**
     * Returns the requested field in the device language, falling back to the
     * Croatian value when the localized one is empty.
     */
    private String initializeData(final ServicesData data, boolean isAddress, boolean isTelephone, boolean isFax, boolean isMobile1, boolean isMobile2, boolean isMail, boolean isWeb) {

        // Only the language code is compared, so a device in "de" matches whatever its region; a
        // language outside hr, de, en, it and sk leaves all seven locals empty, and every field
        // then comes from the Croatian block, e.g. a French device shows the Croatian address.
        String language = Locale.getDefault().getLanguage();
        String address = "";
        String telephone = "";
        String fax = "";
        String mail = "";
        String mobile1 = "";
        String mobile2 = "";
        String webAddress = "";

        switch (language) {
            case "hr":
                address = data.getHr().getAdresa();
                telephone = data.getHr().getTelefon();
                fax = data.getHr().getFax();
                mobile1 = data.getHr().getMobitel1();
                mobile2 = data.getHr().getMobitel2();
                mail = data.getHr().getMail();
                webAddress = data.getHr().getWebAdresa();
                break;
            case "de":
                address = data.getDe().getAdresa();
                telephone = data.getDe().getTelefon();
                fax = data.getDe().getFax();
                mobile1 = data.getDe().getMobitel1();
                mobile2 = data.getDe().getMobitel2();
                mail = data.getDe().getMail();
                webAddress = data.getDe().getWebAdresa();
                break;
            case "en":
                address = data.getEn().getAdresa();
                telephone = data.getEn().getTelefon();
                fax = data.getEn().getFax();
                mobile1 = data.getEn().getMobitel1();
                mobile2 = data.getEn().getMobitel2();
                mail = data.getEn().getMail();
                webAddress = data.getEn().getWebAdresa();
                break;
            case "it":
                address = data.getIt().getAdresa();
                telephone = data.getIt().getTelefon();
                fax = data.getIt().getFax();
                mobile1 = data.getIt().getMobitel1();
                mobile2 = data.getIt().getMobitel2();
                mail = data.getIt().getMail();
                webAddress = data.getIt().getWebAdresa();
                break;
            case "sk":
                address = data.getSk().getAdresa();
                telephone = data.getSk().getTelefon();
                fax = data.getSk().getFax();
                mobile1 = data.getSk().getMobitel1();
                mobile2 = data.getSk().getMobitel2();
                mail = data.getSk().getMail();
                webAddress = data.getSk().getWebAdresa();
                break;
        }

        // The flags are tested in a fixed order and the first true one decides; the result is
        // always carried in the address variable, which is returned, and when every flag is false
        // the result is "". Example: on a German device with an empty German telephone, the
        // Croatian telephone is returned, and if that is empty too, setContent shows "-".
        if (isAddress) {
            // For the address, the localized value is kept unless it is empty, in which case the
            // Croatian address replaces it.
            if (address.equalsIgnoreCase("")) {
                address = data.getHr().getAdresa();
            }
        } else {
            if (isTelephone) {
                if (telephone.equalsIgnoreCase("")) {
                    // The Croatian fallback may itself be empty; setContent turns that empty text
                    // into "-".
                    address = data.getHr().getTelefon();
                } else {
                    address = telephone;
                }
            } else {
                if (isFax) {
                    if (fax.equalsIgnoreCase("")) {
                        address = data.getHr().getFax();
                    } else {
                        address = fax;
                    }
                } else {
                    if (isMobile1) {
                        if (mobile1.equalsIgnoreCase("")) {
                            address = data.getHr().getMobitel1();
                        } else {
                            address = mobile1;
                        }
                    } else {
                        if (isMobile2) {
                            if (mobile2.equalsIgnoreCase("")) {
                                address = data.getHr().getMobitel2();
                            } else {
                                address = mobile2;
                            }
                        } else {
                            if (isMail) {
                                if (mail.equalsIgnoreCase("")) {
                                    address = data.getHr().getMail();
                                } else {
                                    address = mail;
                                }
                            } else {
                                if (isWeb) {
                                    if (webAddress.equalsIgnoreCase("")) {
                                        address = data.getHr().getWebAdresa();
                                    } else {
                                        address = webAddress;
                                    }
                                } else {
                                    address = "";
                                }
                            }
                        }
                    }
                }
            }

        }


        return address;

    }


}
