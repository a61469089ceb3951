/*
 * Animates each toolbox's opacity through three phases with JavaFX timelines: a fade-in to full
 * opacity, an optional hold at full opacity ("showtime"), and a fade-out that ends by hiding the
 * toolbox. Three maps keyed by toolbox hold whichever timeline is running for each phase. The
 * phase transitions take a toolbox's entry out of one map before adding it to the next. When a
 * phase is cut short, the running timeline is stopped and the current opacity is read, so the next
 * animation starts from there instead of jumping. Each finish handler checks that its own entry is
 * still registered before chaining to the next phase: fade-in leads to the hold, the hold to a
 * faded stop, and the fade-out to hiding. The class also builds the nested visibility-check chain
 * and the two supported arrangements.
 */
package jvm.ui_node.uinode.fx.control.toolbox;

import com.lucanet.base.collection.map.WMap;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.util.Duration;

import ln.base_util.Util;
import ln.ui_node.UINodeService;
import ln.ui_node.control.toolbox.ManagedToolbox;
import ln.ui_node.control.toolbox.ToolboxArrangement;
import ln.ui_node.control.toolbox.ToolboxManager;

import org.jetbrains.annotations.NotNull;

public final class FXToolboxManager extends ToolboxManager<FXManagedToolbox> {

// ---------------------------------------------------------------------
// Section - static access
// ---------------------------------------------------------------------

	@NotNull
	public static FXToolboxManager get()
	{
		// The cast assumes the service was set up with this manager; any other ToolboxManager type
		// makes it throw ClassCastException.
		return (FXToolboxManager)UINodeService.get().getToolboxManager();
	}


// ---------------------------------------------------------------------
// Section - members
// ---------------------------------------------------------------------

	private final WMap<FXManagedToolbox, Timeline> startTimelines;
	/**
	 * Hold timelines keep opacity constant and act only as timers for how long the toolbox stays
	 * fully shown.
	 */
	private final WMap<FXManagedToolbox, Timeline> showtimeTimelines;
	private final WMap<FXManagedToolbox, Timeline> fadeOutTimelines;
	/**
	 * Target of every fade-in and the flat value of every hold.
	 */
	private final static double visibleOpacity = 1d;


// ---------------------------------------------------------------------
// Section - Constructors
// ---------------------------------------------------------------------

	public FXToolboxManager()
	{
		startTimelines = WMap.of();
		showtimeTimelines = WMap.of();
		fadeOutTimelines = WMap.of();
	}


// ---------------------------------------------------------------------
// Section - visibility chain
// ---------------------------------------------------------------------

	@Override
	public VisibilityChain createVisibilityChain(@NotNull FXManagedToolbox toolbox)
	{
		// Each link receives the next one as its last argument, so the window-blur check is
		// outermost and the FlowPane hover check is last, with null ending the chain. Hover on the
		// owner uses LIMITED showtime, while hover on the FlowPane uses UNLIMITED.
		return new WindowBlurVisibilityChain("No focus on frame", this, toolbox,
				new FlowPaneVisibilityChain("Empty content of FlowPane", this, toolbox,
						new NodeVisibilityChain("Owner is not visible", toolbox.getToolboxOwnerAsNode(), this, toolbox,
								new WindowBoundsVisibilityChain("Toolbox anchor is not visible", this, toolbox,
										new ChildToolboxVisibilityChain("Child toolbox is primary", this, toolbox,
												new OwnerFocusVisibilityChain("Focus on ToolboxOwner", this, toolbox,
														new HoverWantedVisibilityChain("Check hover effect wanted", this, toolbox,
																new HoverVisibilityChain("Mouse hover on ToolboxOwner", toolbox.getToolboxOwnerAsNode(), ToolboxManager.ShowTime.LIMITED,this, toolbox,
																		new HoverVisibilityChain("Mouse hover on FlowPane", toolbox.getFlowPane(), ToolboxManager.ShowTime.UNLIMITED,this, toolbox,
																			null)))))))));
	}

	@Override
	public void recalculateVisibility(@NotNull ManagedToolbox toolbox)
	{
		super.recalculateVisibility(toolbox);
	}


// ---------------------------------------------------------------------
// Section - anims
// ---------------------------------------------------------------------

	@Override
	protected void startShowing(FXManagedToolbox toolbox, int duration, int showtime)
	{
		// A fade-in is already running, so repeated requests are ignored along with their duration
		// and showtime.
		if (startTimelines.containsKey(toolbox))
		{
			return;
		}
		if (showtimeTimelines.containsKey(toolbox))
		{
			// During a hold, a limited request keeps the current hold. An unlimited one removes
			// and stops the hold, so its fade-out never triggers and the toolbox stays at full
			// opacity.
			if (showtime != UNLIMITED_TIME)
			{
				return;
			}
			else
			{
				extractOpacity(showtimeTimelines, toolbox);
				return;
			}
		}
		double opacity = toolbox.propOpacity().get();
		// Interrupting a fade-out: resume the fade-in from the partly faded opacity, for example
		// 0.4 rising to 1.
		if(fadeOutTimelines.containsKey(toolbox))
		{
			opacity = extractOpacity(fadeOutTimelines, toolbox);
		}
		if (!toolbox.isVisible())
		{
			// The toolbox must be shown before its opacity animation can be seen.
			toolbox.showToolBox();
		}
		Timeline timeline = createOpacityTimeline(toolbox, opacity, visibleOpacity, duration);
		startTimelines.force(toolbox, timeline);
		// The handler only continues to the hold if the startTimelines entry registered just above
		// still exists when the fade-in ends.
		timeline.setOnFinished(createStartAnimationCleanUpEventHandler(toolbox, showtime));
		timeline.play();
	}

	@Override
	protected void stopShowing(FXManagedToolbox toolbox, int duration, ToolboxManager.Fade fade)
	{
		if(!toolbox.isVisible())
		{
			return;
		}
		// Already fading out: if the requested duration matches the running fade's end key frame,
		// it is left alone. Otherwise, for example 300 ms running and 500 ms requested, a new 500
		// ms fade starts from the current opacity.
		if (fade == Fade.WITH && fadeOutTimelines.containsKey(toolbox))
		{
			assert !showtimeTimelines.containsKey(toolbox);
			Timeline timeline = fadeOutTimelines.get(toolbox);
			if (!Util.equals(timeline.getKeyFrames().get(1).getTime(), new Duration(duration)))
			{
				Timeline newTimeline = createOpacityTimeline(toolbox, extractOpacity(fadeOutTimelines, toolbox), 0, duration);
				fadeOutTimelines.force(toolbox, newTimeline);
				newTimeline.onFinishedProperty().set(createStopAnimationCleanUpEventHandler(toolbox));
				newTimeline.play();
			}
		}
		else if (fade == Fade.WITH)
		{
			double opacity = toolbox.propOpacity().doubleValue();
			// Cancel a running fade-in or hold, keeping its current opacity as the fade-out's
			// start value.
			if(startTimelines.containsKey(toolbox))
			{
				opacity = extractOpacity(startTimelines, toolbox);
			}
			if(showtimeTimelines.containsKey(toolbox))
			{
				opacity = extractOpacity(showtimeTimelines, toolbox);
			}
			Timeline timeline = createOpacityTimeline(toolbox, opacity, 0, duration);
			fadeOutTimelines.force(toolbox, timeline);
			timeline.onFinishedProperty().set(createStopAnimationCleanUpEventHandler(toolbox));
			timeline.play();
		}
		else
		{
			// An immediate stop: absent removes each entry and returns its timeline or null, all
			// are stopped, and then the toolbox is hidden without fading.
			stopTimeline(startTimelines.absent(toolbox));
			stopTimeline(fadeOutTimelines.absent(toolbox));
			stopTimeline(showtimeTimelines.absent(toolbox));
			if(toolbox.isVisible())
			{
				toolbox.hideToolbox();
			}
		}
	}


	// ---------------------------------------------------------------------
	// Section - arrangement
	// ---------------------------------------------------------------------

	@Override
	public ToolboxArrangement createToolboxArrangement(ToolboxManager.ToolboxArrangementType type)
	{
		// Only these two arrangement types are built; any other value falls through to the
		// exception.
		switch (type)
		{
			case INNER_TOP_RIGHT:return new InnerTopRightToolboxArrangement();
			case OUTER_RIGHT:    return new OuterRightToolboxArrangement();
		}
		throw new UnsupportedOperationException("no default implementation known for : " + type);
	}


// ---------------------------------------------------------------------
// Section - internal anim helpers
// ---------------------------------------------------------------------

	private void startShowtime(FXManagedToolbox toolbox, int duration)
	{
		// A showtime of zero or less starts no hold, so the toolbox stays visible until something
		// else stops it.
		if (duration <= 0)
			return;

		assert !fadeOutTimelines.containsKey(toolbox);
		assert !startTimelines.containsKey(toolbox);
		assert !showtimeTimelines.containsKey(toolbox);

		Timeline timeline = createOpacityTimeline(toolbox, visibleOpacity, visibleOpacity, duration);
		showtimeTimelines.force(toolbox, timeline);

		timeline.onFinishedProperty().setValue(createShowtimeCleanUpEventHandler(toolbox));
		timeline.play();
	}

	@NotNull
	private EventHandler<ActionEvent> createStartAnimationCleanUpEventHandler(FXManagedToolbox toolbox, int duration)
	{
		return event -> {
			// Removing the entry here hands the toolbox over to the hold phase; if it is already
			// gone, the fade-in was cancelled and no hold starts.
			Timeline realTimeline = startTimelines.absent(toolbox);
			if(realTimeline != null)
			{
				startShowtime(toolbox, duration);
			}
		};
	}

	@NotNull
	private EventHandler<ActionEvent> createShowtimeCleanUpEventHandler(FXManagedToolbox toolbox)
	{
		return event -> {
			if(showtimeTimelines.absent(toolbox) != null)
			{
				// When a hold ends normally, it leads into a regular faded stop.
				stopShowing(toolbox, STOP_FADING_TIME_IN_MS, Fade.WITH);
			}
		};
	}

	@NotNull
	private EventHandler<ActionEvent> createStopAnimationCleanUpEventHandler(FXManagedToolbox toolbox)
	{
		return  event -> {
			assert UINodeService.get().isUIThread();
			// Hides the toolbox only if this fade-out is still registered, so a fade-out replaced
			// or cancelled in stopShowing does not hide it.
			Timeline timeline = fadeOutTimelines.absent(toolbox);
			if(timeline != null && toolbox.isVisible())
			{
				toolbox.hideToolbox();
			}
		};
	}

	private double extractOpacity(WMap<FXManagedToolbox, Timeline> timelines, FXManagedToolbox toolbox)
	{
		// The caller must make sure the entry exists, because a missing one leaves a null timeline
		// to stop. Opacity is read before stopping, which captures the value mid-animation.
		Timeline timelineForCleanUp = timelines.get(toolbox);
		timelines.extract(toolbox);
		double realOpacity = toolbox.propOpacity().get();
		timelineForCleanUp.stop();
		return realOpacity;
	}

	/**
	 * Tolerates null because absent returns null for toolboxes with no timeline in that phase.
	 */
	private static void stopTimeline(Timeline timeline)
	{
		if (timeline != null)
		{
			timeline.stop();
		}
	}


	private Timeline createOpacityTimeline(FXManagedToolbox toolbox, double fromVal, double toVal, double duration)
	{
		// Exactly two key frames are built; stopShowing relies on index 1 being the end frame,
		// whose time is the duration in milliseconds.
		KeyFrame start = new KeyFrame(Duration.ZERO,
				new KeyValue(toolbox.propOpacity(), fromVal)
		);
		KeyFrame end = new KeyFrame(new Duration(duration),
				new KeyValue(toolbox.propOpacity(), toVal)
		);
		return new Timeline(start, end);
	}



}
