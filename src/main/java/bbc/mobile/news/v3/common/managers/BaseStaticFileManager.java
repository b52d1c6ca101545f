package bbc.mobile.news.v3.common.managers;

import rx.Observable;

/**
 * A static file manager whose model is read through an Observable, off the calling thread.
 */
public abstract class BaseStaticFileManager<T> extends AbstractStaticFileManager<T> {

    protected BaseStaticFileManager(Class<T> modelClass) {
        super(modelClass);
    }

    protected BaseStaticFileManager(ModelParser parser) {
        super(parser);
    }

    /**
     * Emits the model once the first update has run; it waits on the thread it is subscribed on.
     */
    public Observable<T> getModelObservable() {
        return Observable.fromCallable(this::getLockedResult);
    }
}
