/*
 * Produces Lottie animation metadata, either as LottieFile maps keyed by "lottie:" plus an id or
 * as a list of ids to download. Each public entry point writes the language, lottieNames,
 * lottieFiles and shouldUpdateLottieVersions fields and then calls the base execute.
 * buildUseCaseObservable picks one of three branches from those fields alone, and a field an entry
 * point leaves alone keeps its value from an earlier call. The branches read the bundled "lotties"
 * assets, compare server versions with a local map, or merge server files into a local map.
 */
package com.telrotra.android.domain.interactor.user;

import android.content.Context;

import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.entity.lottie.LottieFile;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.UserRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;

public class GetLottieFiles extends UseCase {

    private final Context context;
    private final UserRepository userRepository;
    private String language;
    private Map<String, LottieFile> lottieFiles;
    private String lottieNames;
    /**
     * Only executeVersions sets this to true, and that selects the version-comparison branch;
     * every other entry point clears it.
     */
    private boolean shouldUpdateLottieVersions = true;

    @Inject
    public GetLottieFiles(@ApplicationContext Context context,
                          UserRepository userRepository,
                          ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.context = context;
        this.userRepository = userRepository;
    }

    public void execute(String language, DisposableObserver disposableObserver) {
        this.shouldUpdateLottieVersions = false;
        this.language = language;
        this.lottieFiles = null;
        super.execute(disposableObserver);
    }

    public void executeVersions(String language,
                                Map<String, LottieFile> lottieFiles,
                                DisposableObserver disposableObserver) {
        this.shouldUpdateLottieVersions = true;
        this.language = language;
        this.lottieFiles = lottieFiles;
        super.execute(disposableObserver);
    }

    /**
     * With a non-null map, clearing the flag sends the build to the last branch, which fetches
     * lottieNames and merges the result into lottieFiles.
     */
    public void executeLotties(String lottieNames,
                               Map<String, LottieFile> lottieFiles,
                               DisposableObserver disposableObserver) {
        this.shouldUpdateLottieVersions = false;
        this.lottieNames = lottieNames;
        this.lottieFiles = lottieFiles;
        super.execute(disposableObserver);
    }

    /**
     * Clearing every input and the flag matches exactly the condition for the bundled-asset
     * branch.
     */
    public void executeLocalLotties(DisposableObserver disposableObserver) {
        this.shouldUpdateLottieVersions = false;
        this.lottieNames = null;
        this.lottieFiles = null;
        this.language = null;
        super.execute(disposableObserver);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        if (language == null && lottieFiles == null && lottieNames == null && !shouldUpdateLottieVersions) {
            return Observable.fromCallable(() -> {
                try {
                    // A null listing or an IOException falls back to an empty array, so the result
                    // is an empty map rather than an error.
                    String[] files = context.getAssets().list("lotties");
                    if (files != null) {
                        return files;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return new String[]{};
            }).flatMap(Observable::fromArray)
                    .map(s -> {
                        // asset names look like "<version>-<name>.json"
                        LottieFile lottieFile = new LottieFile();
                        // Example: "3-intro.json" has its dash at index 1, giving id
                        // "lottie:intro" and version 3. A name without a dash or ".json", or with
                        // a non-numeric prefix, makes substring or parseInt throw and fails the
                        // stream. If two names share an id, toMap keeps the later one.
                        final int dashIndex = s.indexOf("-");
                        final String lottieId = "lottie:" + s.substring(dashIndex + 1, s.indexOf(".json"));
                        lottieFile.setId(lottieId);
                        lottieFile.setLocal(true);
                        lottieFile.setVersion(Integer.parseInt(s.substring(0, dashIndex)));
                        lottieFile.setType("lottie");
                        return lottieFile;
                    }).toMap(LottieFile::getId, lottieFile -> lottieFile)
                    .toObservable();
        } else if (shouldUpdateLottieVersions && lottieFiles != null) {
            // zip pairs the single emission of just(lottieFiles) with the first list from
            // getLottieVersions, so only that list is compared.
            return Observable.zip(Observable.just(lottieFiles),
                    userRepository.getLottieVersions(language),
                    (lottieFileMap, serverLottie) ->
                            Observable.fromIterable(serverLottie)
                                    .map(s -> {
                                        String id = s.getId();
                                        id = "lottie:" + id;
                                        LottieFile localLottie = null;
                                        if (lottieFileMap.containsKey(id)) {
                                            localLottie = lottieFileMap.get(id);
                                        }
                                        if (localLottie != null) {
                                            // A server id is kept when no local entry has its
                                            // prefixed key or when the server version is strictly
                                            // higher; otherwise the empty string is returned and
                                            // the collector drops it.
                                            if (s.getVersion() > localLottie.getVersion()) {
                                                return s.getId();
                                            }
                                        } else {
                                            return s.getId();
                                        }
                                        return "";
                                    })
                                    .collect(StringBuilder::new, (stringBuilder, s) -> {
                                        if (!s.isEmpty()) {
                                            stringBuilder.append(s).append(",");
                                        }
                                    })
                                    .map(StringBuilder::toString)
                                    .map(String::trim)
                                    .blockingGet());
        } else {
            return Observable.zip(Observable.just(lottieFiles),
                    userRepository.getLotties(lottieNames),
                    (lottieFileMap, serverLottie) ->
                            Observable.fromIterable(serverLottie)
                                    .map(s -> {
                                        if (lottieFileMap.get("lottie:" + s.getId()) == null) {

                                        }
                                        return s;
                                    })
                                    .toMap(s -> "lottie:" + s.getId(), s -> s)
                                    .map(lottieFileMap2 -> {
                                        // putAll changes the caller's map in place: server entries
                                        // replace local ones under the same prefixed key, and that
                                        // same map object is what gets emitted.
                                        lottieFileMap.putAll(lottieFileMap2);
                                        return lottieFileMap;
                                    })
                                    .blockingGet()
            );
        }
    }
}
