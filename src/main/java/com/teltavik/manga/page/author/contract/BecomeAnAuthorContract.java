/*
 * Empty presenter and view pair; neither side adds methods to the base MVP contracts.
 */
package com.teltavik.manga.page.author.contract;

import com.teltavik.manga.base.mvp.BasePresenter;
import com.teltavik.manga.base.mvp.BaseView;

public interface BecomeAnAuthorContract {
    interface Presenter extends BasePresenter{}
    interface View extends BaseView<Presenter>{}
}
