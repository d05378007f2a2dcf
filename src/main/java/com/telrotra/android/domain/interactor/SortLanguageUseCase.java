/*
 * Sorts an array of language models by their localized names and emits the result as one JSON
 * string. execute stores the array in a field before starting the use case, so
 * buildSingleUseCaseObservable reads whatever array the latest execute call stored.
 */
package com.telrotra.android.domain.interactor;

import android.content.Context;

import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.entity.LanguageModel;
import com.telrotra.android.data.repository.remote.APIService;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.observers.DisposableSingleObserver;

public class SortLanguageUseCase extends SingleUseCase {

    private final Context context;
    private LanguageModel[] languageModels;

    public SortLanguageUseCase(@ApplicationContext Context context, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.context = context;
    }

    public void execute(LanguageModel[] languageModels, DisposableSingleObserver UseCaseObserver) {
        this.languageModels = languageModels;
        super.execute(UseCaseObserver);
    }

    @Override
    protected Single<String> buildSingleUseCaseObservable() {
        // Names are looked up through the context by resource id. String.compareTo orders by
        // character code, so uppercase sorts before lowercase, e.g. "Zulu" comes before "alpha".
        return Observable.fromArray(languageModels)
                .toSortedList((o1, o2) -> context.getString(o1.getName()).compareTo(context.getString(o2.getName())))
                .map(APIService.Creator.gson::toJson);
    }
}
