/*
 * Submits a vehicle report to the moto repository. execute stores the Report, then passes the
 * observer to the inherited execute, and buildUseCaseObservable forwards the stored report to
 * reportScooter.
 */
package com.telrotra.android.domain.interactor.moto;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.entity.moto.Report;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.MotoRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import javax.inject.Inject;

public class ReportScooter extends UseCase {

    private final MotoRepository motoRepository;
    /**
     * Kept until the next execute call replaces it, so a rebuilt stream sends the latest report.
     */
    private Report report;

    @Inject
    public ReportScooter(MotoRepository motoRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.motoRepository = motoRepository;
    }

    public void execute(Report report, DisposableObserver observer) {
        this.report = report;
        execute(observer);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // The Report is handed over as given; nothing here checks or changes it.
        return motoRepository.reportScooter(report);
    }
}
