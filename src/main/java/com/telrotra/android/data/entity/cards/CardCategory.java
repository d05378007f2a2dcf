package com.telrotra.android.data.entity.cards;

import com.telrotra.android.data.entity.cards.types.BaseCard;

/**
 * Category card: a notification card of any render type other than "header", shown with the shared
 * card fields only.
 */
public class CardCategory extends BaseCard {

    public CardCategory(String title, String type, String subtitle, String imageUrl, String link, String deeplink,
                        String category, String renderType, String body) {
        super(title, type, subtitle, imageUrl, link, deeplink, category, renderType, body);
    }

    /**
     * Maps NotificationCard getters onto constructor slots the way CardFeatured.create does: image
     * becomes imageUrl. The button text is not kept.
     */
    public static CardCategory create(NotificationCard card) {
        return new CardCategory(card.getTitle(), card.getType(), card.getSubtitle(), card.getImage(),
                card.getLink(), card.getDeeplink(), card.getCategory(), card.getRenderType(), card.getBody());
    }
}
