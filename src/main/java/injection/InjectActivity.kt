package injection

import android.app.Activity
import app.help.FaqUtils

/** Fills an Activity's @Inject fields from the application's injection graph (FaqUtils.injectActivity). */
fun injectActivity(activity: Activity) = FaqUtils.injectActivity(activity)
