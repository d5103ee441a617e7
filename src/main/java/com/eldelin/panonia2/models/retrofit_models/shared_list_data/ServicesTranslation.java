package com.eldelin.panonia2.models.retrofit_models.shared_list_data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One language block of ServicesData: the service name and its contact strings. The screens
 * compare the values with "", so an unused value should be "" rather than missing.
 */
public class ServicesTranslation implements Serializable {

    @SerializedName("title")
    private String title;
    @SerializedName("adresa")
    private String adresa;
    @SerializedName("telefon")
    private String telefon;
    @SerializedName("fax")
    private String fax;
    @SerializedName("mobitel1")
    private String mobitel1;
    @SerializedName("mobitel2")
    private String mobitel2;
    @SerializedName("mail")
    private String mail;
    @SerializedName("web_adresa")
    private String webAdresa;

    public String getTitle() {
        return title;
    }

    public String getAdresa() {
        return adresa;
    }

    public String getTelefon() {
        return telefon;
    }

    public String getFax() {
        return fax;
    }

    public String getMobitel1() {
        return mobitel1;
    }

    public String getMobitel2() {
        return mobitel2;
    }

    public String getMail() {
        return mail;
    }

    public String getWebAdresa() {
        return webAdresa;
    }
}
