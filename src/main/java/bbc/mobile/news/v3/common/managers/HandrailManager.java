/*
 * Singleton static-file manager for the handrail list model, naming its asset path, local filename
 * and endpoint, with an empty URL suffix. Instead of being given a model class, it parses JSON
 * through a GsonModelParser built on the app-wide Gson from CommonManager.
 */
package bbc.mobile.news.v3.common.managers;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.model.app.EndPointParams.EndPoint;
import bbc.mobile.news.v3.model.app.HandrailModel;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;

public class HandrailManager extends BaseStaticFileManager<HandrailModel> {
  private static final String LOG_TAG = FollowTopicsManager.class.getSimpleName();
  private static final EndPoint ENDPOINT = EndPoint.HANDRAIL_LIST;
  private static final HandrailManager INSTANCE = new HandrailManager();

  public static HandrailManager get() {
    return INSTANCE;
  }

  private HandrailManager() {
    super(new GsonModelParser(CommonManager.get().getGson()));
  }

  @Override
  protected String getLogDescription() {
    return "handrail";
  }

  @Override
  public String getLocalFilename() {
    return "handrail_list.json";
  }

  @Override
  protected String getAssetFilename() {
    return "handrail/handrail_list.json";
  }

  @Override
  protected EndPoint getEndPoint() {
    return ENDPOINT;
  }

  @Override
  protected String getUrlSuffix() {
    return "";
  }

  @Override
  protected void onAssetFileLoaded() {

  }

  /**
   * Adapts a Gson instance to the ModelParser interface; both parse overloads return a
   * HandrailModel typed as Object.
   */
  static class GsonModelParser implements AbstractStaticFileManager.ModelParser {
    /*
     * Parses HandrailModel instances with the given Gson.
     */
    private final Gson gson;

    public GsonModelParser(final Gson gson) {
      this.gson = gson;
    }

    @Override
    public Object parse(String string) {
      return fromString(string);
    }

    @Override
    public Object parse(InputStream stream) {
      return fromStream(stream);
    }

    public HandrailModel fromStream(final InputStream stream) {
      // Closing the stream is left to the caller, since this reader is not closed here.
      return gson.fromJson(new InputStreamReader(stream), HandrailModel.class);
    }

    public HandrailModel fromString(final String string) {
      return gson.fromJson(string, HandrailModel.class);
    }
  }
}
