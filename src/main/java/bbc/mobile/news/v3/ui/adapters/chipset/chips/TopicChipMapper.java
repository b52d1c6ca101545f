/*
 * Static converters that build a TopicChip from four different model types, each passing the
 * model's name as chip text and its id as topic id, plus the caller's referral source. Only the
 * searchable-topic path supplies a hint, so only those chips can get a long-click toast.
 */
package bbc.mobile.news.v3.ui.adapters.chipset.chips;

import bbc.mobile.news.v3.app.Navigation;
import bbc.mobile.news.v3.model.app.FollowModel;
import bbc.mobile.news.v3.model.app.MetricsModel;
import bbc.mobile.news.v3.model.app.SearchableTopic;
import bbc.mobile.news.v3.model.content.ItemCollection;

public class TopicChipMapper {

    public static TopicChip fromSearchableTopic(SearchableTopic searchableTopic, Navigation.ReferralSource referralSource) {
        // If the model returns a null hint, the chip behaves like one made by create and has no
        // long-click action.
        return TopicChip.createWithHint(searchableTopic.getName(), searchableTopic.getId(), searchableTopic.getDisambiguationHint(), referralSource);
    }

    public static TopicChip fromFollowModel(FollowModel followModel, Navigation.ReferralSource referralSource) {
        return TopicChip.create(followModel.getName(), followModel.getId(), referralSource);
    }

    public static TopicChip fromMetricsModel(MetricsModel metricsModel, Navigation.ReferralSource referralSource) {
        return TopicChip.create(metricsModel.name, metricsModel.id, referralSource);
    }

    public static TopicChip fromItemCollection(ItemCollection itemCollection, Navigation.ReferralSource referralSource) {
        return TopicChip.create(itemCollection.getName(), itemCollection.getId(), referralSource);
    }

}
