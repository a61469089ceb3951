/*
 * Shows the chart's current error message in a read-only, non-wrapping text area, translated with
 * the data format context. The text follows changes to the chart's error messages only between
 * attachErrorListener and detachErrorListener; attaching also refreshes once, so a message set
 * while detached still appears. hasErrorMessage treats a NIL message as no error.
 */
package jvm.ui_node.fx.widgets.charting.xy;

import jvm.ui_node.uinode.fx.control.input.FXTextArea;

import ln.base_binding.ValueChangeListener;
import ln.base_data.i18n.UITextBlock;
import ln.base_locale.BaseLocaleManager;

import org.jetbrains.annotations.NotNull;

/**
 * Simple text area component which displays error messages to the user.
 *
 */
final class ErrorMessageArea {

	private final FXTextArea textArea;
	private final FXXYChart<?, ?> chart;

	private final ValueChangeListener<UITextBlock> errorListener = (val, oldV, newV) -> updateText();

	/**
	 * Sole constructor.
	 *
	 * @param chart
	 *        the skinnable chart instance
	 */
	ErrorMessageArea(@NotNull FXXYChart<?, ?> chart) {
		this.chart = chart;
		this.textArea = new FXTextArea(null);
		this.textArea.propEditable().set(false);
		this.textArea.propWrapText().set(false);
		// Fills the text right away, so the area already holds the current message before any
		// listener is attached.
		updateText();
	}

	@NotNull
	FXTextArea getTextArea () {
		return this.textArea;
	}

	void attachErrorListener() {
		this.chart.getErrorMessages().addChangeListener(this.errorListener);
		updateText();
	}

	void detachErrorListener() {
		this.chart.getErrorMessages().removeChangeListener(this.errorListener);
	}

	boolean hasErrorMessage() {
		return ! getErrorMessage().isNIL();
	}

	void updateText() {
		this.textArea.propValue().set(getErrorMessage().translate(BaseLocaleManager.getDataFormatContext()));
	}

	@NotNull
	private UITextBlock getErrorMessage () {
		return this.chart.getErrorMessages().get();
	}

}
