/*
 * Fetches the info screens for a location and sorts them into ad, start-trip and rules groups,
 * emitting one map from group key to JSON text. Ad images are downloaded into Glide's disk cache
 * first, blocking the worker thread, so that they can show at once later. Rules screens have their
 * body text parsed into CityRule lines. execute stores the coordinates in fields that the deferred
 * observable reads when it is subscribed.
 */
package com.telrotra.android.domain.interactor.moto;

import android.content.Context;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telrotra.android.R;
import com.telrotra.android.common.di.ApplicationContext;
import com.telrotra.android.common.executor.PostExecutionThread;
import com.telrotra.android.common.executor.ThreadExecutor;
import com.telrotra.android.common.utils.GlideApp;
import com.telrotra.android.data.entity.info.InfoScreen;
import com.telrotra.android.data.entity.rules.CityRule;
import com.telrotra.android.data.entity.rules.CityRulesList;
import com.telrotra.android.data.repository.remote.APIService;
import com.telrotra.android.domain.interactor.UseCase;
import com.telrotra.android.domain.repository.MotoRepository;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

public class GetInfoScreens extends UseCase {

  /**
   * Application context, used only to start the Glide image preload.
   */
  @ApplicationContext private Context context;

  private final MotoRepository motoRepository;

  private double lat = 0.0, lon = 0.0;

  @Inject public GetInfoScreens(@ApplicationContext Context context,
      MotoRepository motoRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.context = context;
    this.motoRepository = motoRepository;
  }

  public void execute(double lat, double lon, DisposableObserver useCaseSubscriber) {

    this.lat = lat;
    this.lon = lon;

    super.execute(useCaseSubscriber);
  }

  @Override protected Observable buildUseCaseObservable() {
    // defer gives each subscription its own empty accumulator lists, so a resubscription does not
    // carry screens over from an earlier run.
    return Observable.defer(() -> {
      final List<InfoScreen> startTripScreens = new ArrayList<>();
      final List<InfoScreen> adsScreens = new ArrayList<>();

      return this.motoRepository.getInfoScreens(lat, lon).flatMap(infoScreens -> {
        if (infoScreens.isEmpty()) {
          // With no screens, an empty map is emitted instead of an empty stream, so the subscriber
          // still receives one value.
          return Observable.just(new HashMap<String, String>());
        } else {

          return Observable.fromIterable(infoScreens).map(infoScreen -> {
            CityRulesList cityRulesList = null;

            // Screens are sorted by type first, then by event, so an AD screen never reaches the
            // start-trip or rules checks.
            if (infoScreen.getType().equalsIgnoreCase(InfoScreen.ScreenType.AD.toString())) {
              // Preload the ad image at its original size
              try {
                // get() blocks until the download finishes; if it fails with ExecutionException,
                // the ad is still added to its list.
                GlideApp.with(context)
                    .downloadOnly()
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .load(infoScreen.getPhoto())
                    .error(R.drawable.empty_drawable)
                    .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .get();
              } catch (ExecutionException ignored) {
                // The image is only preloaded; the screen is still delivered without it.
              }

              adsScreens.add(infoScreen);
            } else if (infoScreen.getEvent().equalsIgnoreCase(InfoScreen.Event.START_TRIP.toString())) {
              startTripScreens.add(infoScreen);
            } else if (infoScreen.getEvent().equalsIgnoreCase(InfoScreen.Event.RULES.toString())) {
              if (infoScreen.getBody() != null && infoScreen.getTitle() != null) {
                List<CityRule> rules = extractRulesFromInfoScreen(infoScreen.getBody());
                cityRulesList = new CityRulesList(rules, infoScreen.getTitle());
              }
            }

            // The lists are serialized after each screen, so an entry holds everything gathered so
            // far; toMap keeps the last value per key, so the final "ad" and "regular" entries
            // hold the full lists.
            String adsScreensString = APIService.Creator.gson.toJson(adsScreens);
            String cityRulesListString = APIService.Creator.gson.toJson(cityRulesList);
            String startTripScreensString = APIService.Creator.gson.toJson(startTripScreens);

            if (!adsScreens.isEmpty() && adsScreens.contains(infoScreen)) {
              return new AbstractMap.SimpleEntry<>("ad", adsScreensString);
            } else if (cityRulesList != null) {
              return new AbstractMap.SimpleEntry<>("rules", cityRulesListString);
            } else {
              // Screens that match no group, and rules screens with a missing title or body, also
              // land here, carrying the start-trip list as it stands.
              return new AbstractMap.SimpleEntry<>("regular", startTripScreensString);
            }
          }).toMap(AbstractMap.SimpleEntry::getKey, AbstractMap.SimpleEntry::getValue)
              .toObservable();
        }
      });
    });
  }

  /**
   * Splits the trimmed body on newlines. "# Title" becomes level 0 text "Title", "* Helmet"
   * becomes level 1 text with a bullet and two spaces before "Helmet", and any other non-empty
   * line is level 2 unchanged. A marker line shorter than three characters is dropped.
   */
  private List<CityRule> extractRulesFromInfoScreen(String body) {
    List<CityRule> cityRules = new ArrayList<>();
    for (String rule : body.trim().split("\\n")) {
      if (!rule.isEmpty()) {
        if (rule.startsWith("*")) {
          if (rule.length() >= 3) {
            cityRules.add(new CityRule("\u2022  " + rule.substring(2), 1));
          }
        } else if (rule.startsWith("#")) {
          if (rule.length() >= 3) {
            cityRules.add(new CityRule(rule.substring(2), 0));
          }
        } else {
          cityRules.add(new CityRule(rule, 2));
        }
      }
    }
    return cityRules;
  }
}
