/*
 * Draws each x-axis label of an MPAndroidChart chart on two lines. The label is split at a
 * newline; the first part is drawn at the usual position and the second one text height lower,
 * with the same paint, anchor and angle.
 */
package app.stationdetail

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class MultiLineXAxisRenderer(
	viewPortHandler: ViewPortHandler?,
	xAxis: XAxis?,
	trans: Transformer?
) : XAxisRenderer(viewPortHandler, xAxis, trans)
{
	override fun drawLabel(
		c: Canvas?,
		formattedLabel: String,
		x: Float,
		y: Float,
		anchor: MPPointF?,
		angleDegrees: Float
	) {
		// Labels must contain a newline, because without one label[1] throws; text after a second
		// newline is not drawn.
		val label: Array<String> = formattedLabel.split("\n").toTypedArray()

		Utils.drawXAxisValue(
			c, label[0], x, y,
			mAxisLabelPaint, anchor, angleDegrees
		)
		Utils.drawXAxisValue(
			c, label[1], x,
			y + mAxisLabelPaint.textSize, mAxisLabelPaint,
			anchor, angleDegrees
		)
	}
}
