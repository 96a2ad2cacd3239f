/* Stand-in for the UpdateAppUtils library (model.UpdateConfig): only the members this app calls. */
package model;

/**
 * Update behaviour. The app sets it through the library's short setter names; q is "force" and s
 * the notification icon. p, r and o are three more switches whose meaning the calls do not show;
 * they are kept as given.
 */
public class UpdateConfig {
    private boolean optionP;
    private boolean optionR;
    private boolean optionO;
    private boolean force;
    private int notifyImgRes;

    public void p(boolean value) {
        this.optionP = value;
    }

    public void r(boolean value) {
        this.optionR = value;
    }

    public void o(boolean value) {
        this.optionO = value;
    }

    /** force: the dialog cannot be dismissed without updating */
    public void setForce(boolean force) {
        this.force = force;
    }

    /** notifyImgRes */
    public void setNotifyImgRes(int res) {
        this.notifyImgRes = res;
    }

    public boolean isForce() {
        return force;
    }

    public int getNotifyImgRes() {
        return notifyImgRes;
    }

    @Override
    public String toString() {
        return "UpdateConfig{p=" + optionP + ", r=" + optionR + ", o=" + optionO + ", force=" + force + "}";
    }
}
