package unnamed;

import com.google.android.gms.ads.internal.zzq;
import com.google.android.gms.internal.ads.zzdco;

/** Listener implementation for renderer events. */
public final class RendererEventListener implements RendererListener {
  private final RendererStats stats;

  RendererEventListener(RendererStats stats) {
    this.stats = stats;
  }

  @Override
  public final void onStart(zzdco process, String url) {
    // Timing is recorded only when the renderer stats flag is on and the event is for the RENDERER
    // process; all other events are ignored.
    if (!FlagRegistry.getFlags().getValue(Flags.rendererStats).booleanValue()
        || zzdco.RENDERER != process) {
      return;
    }

    // Start the timer.
    stats.setStartTime(zzq.zzkx().elapsedRealtime());
  }

  @Override
  public final void onNoop(zzdco process, String url) {
    // No-op.
  }

  @Override
  public final void onError(zzdco process, String url, Throwable error) {
    if (!FlagRegistry.getFlags().getValue(Flags.rendererStats).booleanValue()
        || zzdco.RENDERER != process) {
      return;
    }

    // Check if the start time was set.
    if (stats.getStartTime() != 0L) {
      // Record the duration.
      stats.recordDuration(zzq.zzkx().elapsedRealtime() - stats.getStartTime());
    }
  }

  @Override
  public final void onFinish(zzdco process, String url) {
    if (!FlagRegistry.getFlags().getValue(Flags.rendererStats).booleanValue()
        || zzdco.RENDERER != process) {
      return;
    }

    // Check if the start time was set.
    if (stats.getStartTime() != 0L) {
      // Record the duration.
      stats.recordDuration(zzq.zzkx().elapsedRealtime() - stats.getStartTime());
    }
  }
}
