// Stand-in for FML's event base (Minecraft/Forge is not served here).
package cpw.mods.fml.common.eventhandler;

public class Event {
    private boolean canceled;

    public void setCanceled(boolean cancel) { canceled = cancel; }
    public boolean isCanceled() { return canceled; }
}
