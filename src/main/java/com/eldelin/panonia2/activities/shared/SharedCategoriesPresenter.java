/*
 * Turns view requests into interactor calls, and interactor results into SharedCategoriesItem
 * lists for the view. loadMultimedia and loadOffers start a fetch with the presenter itself as
 * listener. onMultimediaLoaded then builds either the type rows or the entries of one type,
 * depending on whether an id was given, and onOffersLoaded wraps each offer. The video, brochure
 * and map loaders turn the content of a clicked entry into a single URL and ask the view to open
 * it, or show an error.
 */
package com.eldelin.panonia2.activities.shared;

import com.eldelin.panonia2.models.interactor.SharedCategoriesInteractor;
import com.eldelin.panonia2.models.listeners.SharedCategoriesListener;
import com.eldelin.panonia2.models.retrofit_models.Multimedia;
import com.eldelin.panonia2.models.retrofit_models.Offer;
import com.eldelin.panonia2.utils.StringUtils;
import com.eldelin.panonia2.utils.SubscriptionManager;
import com.eldelin.panonia2.utils.VideoUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class SharedCategoriesPresenter implements SharedCategoriesContract.Presenter, SharedCategoriesListener {

    private static final String CONTENT_NOT_AVAILABLE = "There is no content";
    private static final String VIDEO_NOT_SUPPORTED = "Video host not supported";
    private static final String VIDEO_YOUTUBE = "youtube";
    private static final String VIDEO_VIMEO = "vimeo";
    private static final String VIDEO_YOUTUBE_BASE_URL = "https://www.youtube.com/watch?v=";
    private static final String VIDEO_VIMEO_BASE_URL = "https://vimeo.com/";
    /**
     * Type names as they appear in the multimedia data. The adapter uses the same three constants,
     * in the order brochure, map, video, to pick a placeholder picture.
     */
    static final String MULTIMEDIA_TYPE_BROCHURE = "brosure";
    static final String MULTIMEDIA_TYPE_VIDEO = "video";
    static final String MULTIMEDIA_TYPE_MAP = "karta";
    private SharedCategoriesInteractor interactor;
    private SharedCategoriesContract.View view;

    public SharedCategoriesPresenter(SharedCategoriesContract.View view) {
        this.view = view;
        interactor = new SharedCategoriesInteractor();
    }

    @Override
    public void loadMultimedia(String id, MultimediaTranslations multimediaTranslations) {
        interactor.getMultimedia(this, id, multimediaTranslations);
    }

    @Override
    public void loadOffers() {
        interactor.getOffers(this);
    }

    @Override
    public void onMultimediaLoaded(List<Multimedia> multimediaList, String id,
                                   MultimediaTranslations multimediaTranslations) {
        List<SharedCategoriesItem> list = addMultimediaToList(multimediaList, id,
                multimediaTranslations);
        // A null id means the type list was asked for; any other id shows the entries of that
        // type.
        if (id == null)
            view.showMultimedia(list);
        else {
            view.showMultimediaSubCategory(list);
        }
    }

    @Override
    public void onOffersLoaded(List<Offer> offers) {
        List<SharedCategoriesItem> list = addOffersToList(offers);
        view.showOffers(list);
    }

    @Override
    public void onDataNotAvailable(boolean isOfflineMode) {
        view.showError("Data not available");
    }

    @Override
    public void unsubscribe() {
        SubscriptionManager.unsubscribe();
    }

    @Override
    public void loadVideo(String videoUrl) {
        String completeUrl;
        String id = "";
        String baseUrl = "";

        // YouTube is checked first, so a link containing both host words is treated as YouTube.
        // Either way the link is rebuilt from the extracted id; for example, a YouTube id abc
        // gives the base watch URL followed by abc.
        if (videoUrl.contains(VIDEO_YOUTUBE)) {
            id = StringUtils.getVideoId(videoUrl);
            baseUrl = VIDEO_YOUTUBE_BASE_URL;
        } else if (videoUrl.contains(VIDEO_VIMEO)) {
            // The Vimeo id is converted with String.valueOf, so whatever getVimeoVideoId returns
            // is appended as text.
            id = String.valueOf(VideoUtils.getVimeoVideoId(videoUrl));
            baseUrl = VIDEO_VIMEO_BASE_URL;
        } else {
            view.showError(VIDEO_NOT_SUPPORTED);
            return;
        }

        completeUrl = baseUrl + id;
        view.showCompleteActionDialog(completeUrl);
    }

    @Override
    public void loadBrochure(String brochureUrl) {
        String pdfLink = getPdfLink(brochureUrl);

        // An empty result means no link (a token with "://") containing ".pdf" was found.
        if (!pdfLink.equalsIgnoreCase("")) {
            view.showCompleteActionDialog(pdfLink);
        } else {
            view.showError(CONTENT_NOT_AVAILABLE);
        }
    }

    @Override
    public void loadMap(String mapUrl) {
        String pdfLink = getPdfLink(mapUrl);

        if (!pdfLink.equalsIgnoreCase("")) {
            view.showCompleteActionDialog(pdfLink);
        } else {
            view.showError(CONTENT_NOT_AVAILABLE);
        }
    }

    private String getPdfLink(String content) {
        String pdfLink = "";
        String[] stringSplit = content.split(" ");
        for (String aStringSplit : stringSplit) {
            //check for url splitting the String and return only the first link (with "://") to a .pdf
            if (aStringSplit.contains(".pdf") && aStringSplit.contains("://")) {
                String[] pdfSplit = aStringSplit.split("://");
                pdfLink = "http://" + pdfSplit[1];
                break;
            }
        }
        return pdfLink;
    }

    private List<SharedCategoriesItem> addMultimediaToList(List<Multimedia> multimediaList,
                                                           String id,
                                                           MultimediaTranslations multimediaTranslations) {
        List<SharedCategoriesItem> list = new ArrayList<>();
        // A set, so each type gives one row however many entries share it. Rows follow the set's
        // iteration order, not the order of the loaded list.
        HashSet<String> types = new HashSet<String>();

        //multimedia type list
        for (Multimedia multimedia : multimediaList) {
            types.add(multimedia.getType());

            //sub categories list
            if (multimedia.getType().equalsIgnoreCase(id)) {
                list.add(new SharedCategoriesItem(multimedia));
            }
        }

        List<String> typeList = new ArrayList<>();
        typeList.addAll(types);

        // A type other than the three constants matches no case and gets no row. The switch
        // compares case-sensitively, unlike the id match above.
        if (id == null) {
            //add the items in the array, and define the string id
            for (String type : typeList) {
                switch (type) {
                    case MULTIMEDIA_TYPE_BROCHURE:
                        list.add(new SharedCategoriesItem(multimediaTranslations.getBrochure(),
                                MULTIMEDIA_TYPE_BROCHURE));
                        break;
                    case MULTIMEDIA_TYPE_VIDEO:
                        list.add(new SharedCategoriesItem(multimediaTranslations.getVideo(),
                                type));
                        break;
                    case MULTIMEDIA_TYPE_MAP:
                        list.add(new SharedCategoriesItem(multimediaTranslations.getMap(),
                                MULTIMEDIA_TYPE_MAP));
                }
            }
        }
        return list;
    }

    private List<SharedCategoriesItem> addOffersToList(List<Offer> offers) {
        List<SharedCategoriesItem> list = new ArrayList<>();

        for (Offer offer : offers) {
            list.add(new SharedCategoriesItem(offer));
        }
        return list;
    }
}
