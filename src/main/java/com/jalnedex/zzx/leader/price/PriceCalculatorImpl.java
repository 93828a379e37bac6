/*
 * Computes an offer's price bottom-up. Each item is priced from a matching item in an earlier
 * offer or from the template. Category totals sum their items, room totals sum their categories,
 * and the offer total sums its rooms. Each total is written back onto its own level as it is
 * computed, so the offer is updated in place. calculate then records the chosen template and
 * stores a discounted integer price.
 */
package com.jalnedex.zzx.leader.price;

import com.jalnedex.zzx.leader.model.CatInfo;
import com.jalnedex.zzx.leader.model.CatItemInfo;
import com.jalnedex.zzx.leader.model.OfferInfo;
import com.jalnedex.zzx.leader.model.PriceItem;
import com.jalnedex.zzx.leader.model.PriceTemplate;
import com.jalnedex.zzx.leader.model.PriceTemplateData;
import com.jalnedex.zzx.leader.model.RoomInfo;

import java.util.List;

/**
 * 报价计算器实现类，提供基本功能
 */
public class PriceCalculatorImpl
        implements PriceCalculator {

    /**
     * A room with no categories gets a price of 0.
     */
    private float calcRoomPrice(RoomInfo room, PriceTemplate template, OfferInfo origOfferInfo) {
        float price = 0;

        List<CatInfo> cats = room.getCats();
        if (cats != null && cats.size() > 0) {
            for (int i = 0; i < cats.size(); i++) {
                CatInfo cat = cats.get(i);
                price += calcCatPrice(room.getName(), cat, template, origOfferInfo);
            }
        }

        room.setPrice(price);
        return price;
    }

    /**
     * When a price item is found, the item's price is unit price times amount, and its title, unit
     * price and description are copied over; for example, 12.5 × 4 = 50. When none is found, the
     * item's existing price is kept and added to the total.
     */
    private float calcCatPrice(String roomName, CatInfo cat, PriceTemplate template, OfferInfo origOfferInfo) {
        float price = 0;

        List<CatItemInfo> items = cat.getItems();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                CatItemInfo itemInfo = items.get(i);
                String itemName = itemInfo.getItem();

                PriceItem priceItem = findPriceItem(roomName, cat.getName(), itemName, template, origOfferInfo);
                //如果存在
                if (priceItem != null) {
                    double actualPrice = priceItem.getPrice() * itemInfo.getAmount();
                    // A negative product is clamped to 0, but the negative unit price is still
                    // stored on the item.
                    if (actualPrice < 0) {
                        actualPrice = 0;
                    }
                    itemInfo.setTitle(priceItem.getTitle());
                    itemInfo.setUnitprice(priceItem.getPrice());
                    itemInfo.setPrice(actualPrice);
                    itemInfo.setDesc(priceItem.getDesc());
                    price += actualPrice;
                } else {
                    price += itemInfo.getPrice();
                }
            }
        }

        cat.setPrice(price);
        return price;
    }

    /**
     * Looks first in the earlier offer, matching room name, category name and item name, and the
     * first match wins. Otherwise it looks up the template data by item name alone.
     */
    private PriceItem findPriceItem(String roomName, String catName, String itemName, PriceTemplate template, OfferInfo origOfferInfo) {
        // An earlier offer whose price is 0 or less is ignored entirely, so only template prices
        // apply.
        if (origOfferInfo != null && roomName != null && catName != null && itemName != null && origOfferInfo.getPrice() > 0) {
            List<RoomInfo> rooms = origOfferInfo.getRooms();
            for (int i = 0; (rooms != null && i < rooms.size()); i++) {
                RoomInfo room = rooms.get(i);
                if (!roomName.equals(room.getName())) {
                    continue;
                }
                List<CatInfo> cats = room.getCats();
                for (int j = 0; (cats != null) && (j < cats.size()); j++) {
                    CatInfo cat = cats.get(j);
                    if (!catName.equals(cat.getName())) {
                        continue;
                    }
                    List<CatItemInfo> items = cat.getItems();
                    for (int k = 0; (items != null) && (k < items.size()); k++) {
                        CatItemInfo item = items.get(k);
                        if (itemName.equals(item.getItem())) {
                            PriceItem priceItem = new PriceItem();
                            priceItem.setPrice((float) (item.getUnitprice()));
                            priceItem.setTitle(item.getTitle());
                            priceItem.setUnit(item.getUnit());
                            priceItem.setDesc(item.getDesc());
                            return priceItem;
                        }
                    }
                }
            }
        }
        // template is non-null here because calculate returns early otherwise; missing template
        // data yields no price item.
        PriceTemplateData templateData = template.getData();
        return templateData != null ? templateData.getPriceItem(itemName) : null;
    }

    @Override
    public void calculate(OfferInfo offerInfo, PriceTemplate template, OfferInfo origOfferInfo) {
        // With a null offer or template, nothing is updated, including prices.
        if (offerInfo == null || template == null) {
            return;
        }

        float price = 0;
        List<RoomInfo> rooms = offerInfo.getRooms();
        if (rooms != null && rooms.size() > 0) {
            for (int i = 0; i < rooms.size(); i++) {
                RoomInfo room = rooms.get(i);
                price += calcRoomPrice(room, template, origOfferInfo);
            }
        }

        offerInfo.setPrice(price);
        offerInfo.setSelTemplateId(template.getTemplateId());
        offerInfo.setSelTemplateName(template.getTemplateName());

        // A discount above 0.00001 acts as a multiplier, and the int cast truncates; for example,
        // 1234.7 × 0.9 = 1111.23 gives 1111. Otherwise no discount applies, so 1234.7 gives 1234.
        double discount = offerInfo.getDiscount();
        if (discount > 0.00001) {
            offerInfo.setDiscPrice((int) (price * discount));
        } else {
            offerInfo.setDiscPrice((int) (price));
        }
    }
}
