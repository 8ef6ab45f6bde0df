package analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Breadcrumbs and caught errors for crash reports, kept by Crashlytics. */
class AnalyticsTracker private constructor() {

    fun log(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    /** Same as [log]: a user action noted for the crash report. */
    fun track(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }

    fun report(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    companion object {
        private val INSTANCE = AnalyticsTracker()

        @JvmStatic
        fun getInstance(): AnalyticsTracker = INSTANCE

        @JvmStatic
        fun instance(): AnalyticsTracker = INSTANCE
    }
}
