/*
 * Fetches the user's notification cards for a latitude and longitude and groups them. execute
 * stores the coordinates, which buildUseCaseObservable passes to getUserNotifications. Each card
 * in the returned lists is wrapped as a CardFeatured or CardCategory. All cards are collected into
 * one LinkedHashMap from a category-and-render-type key to the cards sharing it, and that map is
 * emitted once the source completes.
 */
package com.telrotra.android.domain.interactor.user;

import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.data.entity.cards.CardCategory;
import com.telrotra.android.data.entity.cards.CardFeatured;
import com.telrotra.android.data.entity.cards.types.BaseCard;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.UserRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.inject.Inject;

public class GetUserNotifications extends UseCase {
    private final UserRepository userRepository;
    private double lat = 0;
    private double lon = 0;

    @Inject
    public GetUserNotifications(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    public void execute(double lat, double lon, DisposableObserver getCardsDisposableObserver) {
        this.lat = lat;
        this.lon = lon;
        super.execute(getCardsDisposableObserver);
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return userRepository.getUserNotifications(lat, lon)
                .flatMapIterable(cards -> cards)
                .map(notificationCard -> {
                    // Only the render type "header" gives a CardFeatured; null or any other value
                    // gives a CardCategory.
                    if (notificationCard.getRenderType() != null && "header".equals(notificationCard.getRenderType())) {
                        return CardFeatured.create(notificationCard);
                    }
                    return CardCategory.create(notificationCard);
                })
                .collectInto(new LinkedHashMap<String, List<BaseCard>>(),
                        (stringListLinkedHashMap, baseCard) -> {
                            // The key is built from the wrapped card, not the raw notification:
                            // category "a" with render type "header" gives "a___header", and a
                            // null part becomes the text "null" through string concatenation.
                            String key = baseCard.getCategory() + "___" + baseCard.getRenderType();
                            // LinkedHashMap keeps keys in first-seen order and each list keeps
                            // arrival order, so the grouping follows the order the cards arrived
                            // in; an empty response still emits an empty map.
                            if (stringListLinkedHashMap.get(key) == null) {
                                List<BaseCard> list = new ArrayList<>();
                                list.add(baseCard);
                                stringListLinkedHashMap.put(key, list);
                            } else {
                                List<BaseCard> list = stringListLinkedHashMap.get(key);
                                list.add(baseCard);
                                stringListLinkedHashMap.put(key, list);
                            }
                        })
                .toObservable();
    }
}
