package uk.co.quarator.nswapps.ablmodel.dataobjects.schema

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * An entry of the topics menu, told apart by its "type" field. An entry of a type this app does not
 * know is read as UnrecognisedMenuItemData rather than failing the whole menu.
 */
@Serializable(with = MenuItemData.Serializer::class)
sealed interface MenuItemData {

    object Serializer : JsonContentPolymorphicSerializer<MenuItemData>(MenuItemData::class) {
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<MenuItemData> =
            when (element.jsonObject["type"]?.jsonPrimitive?.content) {
                "TopicSectionData" -> TopicSectionData.serializer()
                "TopicItemData" -> TopicItemData.serializer()
                else -> UnrecognisedMenuItemData.serializer()
            }
    }
}
