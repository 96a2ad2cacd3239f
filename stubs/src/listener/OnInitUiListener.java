/* Stand-in for the UpdateAppUtils library (listener.OnInitUiListener): only the members this app calls. */
package listener;

import android.view.View;

import model.UiConfig;
import model.UpdateConfig;

/** Lets the app fill the custom update dialog (a = onInitUpdateUi) once it is inflated. */
public interface OnInitUiListener {
    void onInitUpdateUi(View view, UpdateConfig updateConfig, UiConfig uiConfig);
}
