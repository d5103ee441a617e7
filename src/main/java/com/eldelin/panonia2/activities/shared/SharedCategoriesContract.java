/*
 * Declares the roles of the shared-categories screen. The presenter takes load requests for
 * multimedia, offers and links. The interactor fetches data and reports it through a
 * SharedCategoriesListener. The view displays the resulting item lists, sub-category lists, errors
 * and action dialogs.
 */
package com.eldelin.panonia2.activities.shared;

import com.eldelin.panonia2.base.BaseInteractor;
import com.eldelin.panonia2.base.BasePresenter;
import com.eldelin.panonia2.base.BaseView;
import com.eldelin.panonia2.models.listeners.SharedCategoriesListener;

import java.util.List;

public interface SharedCategoriesContract {

    interface Presenter extends BasePresenter {
        /**
         * A null id asks for the list of types; any other id asks for the entries of that type.
         */
        void loadMultimedia(String type, MultimediaTranslations multimediaTranslations);

        void loadOffers();

        void loadVideo(String link);

        void loadBrochure(String link);

        void loadMap(String link);
    }

    interface Interactor extends BaseInteractor {
        void getMultimedia(SharedCategoriesListener listener, String id,
                           MultimediaTranslations multimediaTranslations);

        void getOffers(SharedCategoriesListener listener);
    }

    interface View extends BaseView {
        void showMultimedia(List<SharedCategoriesItem> types);

        void showMultimediaSubCategory(List<SharedCategoriesItem> items);

        void showOffers(List<SharedCategoriesItem> items);

        void showCompleteActionDialog(String url);
    }
}
