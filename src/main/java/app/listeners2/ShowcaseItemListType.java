/*
 * A Gson TypeToken that captures ArrayList<ShowcaseItemDto> for deserializing lists. The owner
 * argument is ignored.
 */
package app.listeners2;

import io.swagger.client.model.ShowcaseItemDto;

import java.util.ArrayList;

public class ShowcaseItemListType extends com.google.gson.reflect.TypeToken<ArrayList<ShowcaseItemDto>> {
    public ShowcaseItemListType(ShowcaseItemsCallback owner) {}
}
