package com.melnoto.evapp

import app.ui.tooltip.NoOpLogTree
import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import app.di.AppModule
import app.di.DataModule
import app.di.FeedbackComponent
import com.google.firebase.FirebaseApp
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import db.HasActivityInjector
import dagger.internal.Preconditions
import logging.Logger
import base.ui.AppLifecycleObserver
import java.util.Collections

/**
 * Builds the injection graph at each process start and hands it to activities through
 * activityInjector().
 */
class EVApplication : Application(), HasActivityInjector {

    /**
     * Assigned in onCreate; reading it before then throws because it is lateinit.
     */
    lateinit var activityDispatchingAndroidInjector: DispatchingAndroidInjector<Activity>
    override fun activityInjector(): AndroidInjector<Activity> = activityDispatchingAndroidInjector
    override fun onCreate() {
        super.onCreate()
        // The manifest's FirebaseInitProvider has usually made the default Firebase app already (then this
        // returns it); a host that starts no content providers at launch (Robolectric) gets it here.
        FirebaseApp.initializeApp(this)
        // Attach the NoOp tree to the Timber forest.
        val logTree = NoOpLogTree()
        if (logTree === Logger.treeOfSouls) {
            throw IllegalArgumentException("Cannot plant Timber into itself.")
        }
        val forest = Logger.trees
        // Lock the list so the cached array is rebuilt from the same contents just added; without
        // the rebuild the new tree stays out of treeArray.
        synchronized(forest) {
            (forest as ArrayList<Logger.Tree>).add(logTree)
            Logger.treeArray = forest.toArray(arrayOfNulls<Logger.Tree>(forest.size))
        }

        // Build the dependency graph and the activity injector.
        val builder = FeedbackComponent.ContextModuleBuilder()
        builder.appContext = this
        // Defaults are filled only when no module was set, so a preset module is kept.
        if (builder.appModule == null) {
            builder.appModule = AppModule(6)
        }
        if (builder.dataModule == null) {
            builder.dataModule = DataModule()
        }
        // Fails fast here if appContext is unset, before the component is built.
        Preconditions.checkBuilderRequirement(builder.appContext, Context::class.java)
        val injectorFactories = FeedbackComponent(builder).activityInjectorFactories()
        // Injectors come only from the component's factories; the second map is left empty.
        activityDispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap())

        val appLifecycleListener = AppLifecycleObserver()
        // Receive activity lifecycle callbacks.
        registerActivityLifecycleCallbacks(appLifecycleListener)
        // Receive component callbacks such as trim memory.
        registerComponentCallbacks(appLifecycleListener)

        // Create the NotificationChannel, but only on API 26+.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val name = getString(R.string.default_notification_channel_title)
            val descriptionText = getString(R.string.default_notification_channel_description)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel("GENERAL_NOTIFICATION_ALERT", name, importance)
            mChannel.description = descriptionText
            // Register the channel with the system.
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Running this on every start is harmless: an existing channel with this ID keeps its
            // user-changed settings.
            notificationManager.createNotificationChannel(mChannel)
        }
    }
}
