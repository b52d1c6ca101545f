/*
 * Singleton manager for the policy model, read synchronously from its asset, a local file or the
 * policy endpoint, with network requests always allowed and updates triggered by a sync pending
 * intent. When a candidate model arrives, overrideModel keeps whichever of the old and new has the
 * higher version. Changed results are stored through the superclass under this object's lock, and
 * notifyNewPolicy then posts a NewPolicyVersionEvent on the EventBus. Static helpers read the
 * current policy to decide whether a user message should be shown and whether an item id is
 * default content.
 */
package bbc.mobile.news.v3.common.managers;

import android.app.PendingIntent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import bbc.mobile.news.v3.common.CommonManager;
import bbc.mobile.news.v3.common.ContextManager;
import bbc.mobile.news.v3.common.executors.tasks.Priority;
import bbc.mobile.news.v3.common.util.BBCLog;
import bbc.mobile.news.v3.common.util.EventBus;
import bbc.mobile.news.v3.common.util.SharedPreferencesManager;
import bbc.mobile.news.v3.model.app.EndPointParams.EndPoint;
import bbc.mobile.news.v3.model.app.PolicyModel;

public class PolicyManager extends SynchronousBaseStaticFileManager<PolicyModel> {
  public static final String PREF_USER_MESSAGE = "userMessage";
  private static final String LOG_TAG = PolicyManager.class.getSimpleName();
  private static final EndPoint ENDPOINT = EndPoint.POLICY;
  /**
   * Created eagerly when the class loads; the base constructor submits it for loading if it is
   * enabled.
   */
  private static final PolicyManager INSTANCE = new PolicyManager();

  @Override
  protected void onResultChanged(@NonNull PolicyModel newModel) {
    notifyNewPolicy(newModel);
  }

  @Override
  protected void onResultChanged(@Nullable PolicyModel oldModel, @NonNull PolicyModel newModel) {
    applyResultChanged(oldModel, newModel);
  }

  @Override
  @WorkerThread
  protected PolicyModel overrideModel(@Nullable PolicyModel oldModel, @NonNull PolicyModel newModel) {
    return pickNewerModel(oldModel, newModel);
  }

  public static PolicyManager get() {
    return INSTANCE;
  }

  private PolicyManager() {
    super(PolicyModel.class);
  }

  @Override
  public Priority getPriority() {
    return Priority.INIT_POLICY;
  }

  @Override
  protected String getLogDescription() {
    return "policy";
  }

  @Override
  public String getLocalFilename() {
    return "policy.json";
  }

  @Override
  protected String getAssetFilename() {
    return "policy/policy.json";
  }

  @Override
  protected EndPoint getEndPoint() {
    return ENDPOINT;
  }

  @WorkerThread
  protected PolicyModel pickNewerModel(@Nullable PolicyModel oldModel, @NonNull PolicyModel newModel) {
    // Ties go to the new model: old 2.0 and new 2.0 returns new, while old 3.0 and new 2.5 keeps
    // old.
    if (oldModel == null || oldModel.getVersion() <= newModel.getVersion()) {
      BBCLog.d(LOG_TAG, String.format("Policy version new %f ", newModel.getVersion()));
      return newModel;
    } else {
      BBCLog.d(LOG_TAG, String.format("Policy version not newer old %f, new %f ", oldModel.getVersion(),
          newModel.getVersion()));
      return oldModel;
    }
  }

  @Override
  protected boolean networkRequestsAllowed() {
    return true;
  }

  protected synchronized void notifyNewPolicy(@NonNull PolicyModel newModel) {
    // forces the model to be set before any subscribers are notified,
    // so that if an immediate call back to get model occurs it is correct
    super.onResultChanged(newModel);
    EventBus.get().send(new NewPolicyVersionEvent(newModel));
  }

  /**
   * Synchronized like notifyNewPolicy, so the one-argument and two-argument result updates cannot
   * interleave.
   */
  protected synchronized void applyResultChanged(@Nullable PolicyModel oldModel, @NonNull PolicyModel newModel) {
    super.onResultChanged(oldModel, newModel);
  }

  @Override
  public PendingIntent getUpdatePendingIntent() {
    return CommonManager.get().getSyncEventIntents().updatePolicy(ContextManager.getContext());
  }

  @Override
  protected void onAssetFileLoaded() {

  }

  @Override
  protected String getUrlSuffix() {
    return "";
  }

  public static class NewPolicyVersionEvent {
    private final PolicyModel model;

    public NewPolicyVersionEvent(PolicyModel model) {
      this.model = model;
    }

    public PolicyModel getModel() {
      return model;
    }
  }

  /**
   * Example: with a stored seen version of 2.0 and a policy at 3.0 carrying a continuable message,
   * 3.0 is stored and the message returned once; later calls with the same policy return null. A
   * message that cannot be continued leaves 2.0 stored and is returned on every call.
   */
  @Nullable
  public static PolicyModel.UserMessage getUserMessage(PolicyModel policy) {
    // only display the user message if the message has not been seen before
    if (SharedPreferencesManager.getUserMessage() < policy.getVersion()) {
      // users with cannot continue flags should always see the message
      if (policy.getUserMessage() != null && policy.getUserMessage().canContinue()) {
        // set the user message version so the message won't be seen again
        SharedPreferencesManager.setUserMessage(policy.getVersion());
      }
      // A message without text is never returned, though a continuable one has already been marked
      // as seen above.
      if (policy.getUserMessage() != null && policy.getUserMessage().getText() != null) {
        return policy.getUserMessage();
      }
    }
    return null;
  }

  public static boolean isInDefaultContent(String itemId) {
    // Matches ids case-insensitively against the current model's default content, returning false
    // if none match.
    for (PolicyModel.DefaultContent.Content content : PolicyManager.get().getModel().getDefaultContent()) {
      if (content.getId().equalsIgnoreCase(itemId)) {
        return true;
      }
    }
    return false;
  }
}
