package app.home.observers

/**
 * Home's view model is StationViewModel: the activity, its fragments and sheets share one
 * instance from the activity's store (the callbacks and the factory name it so too).
 */
typealias HomeViewModel = StationViewModel
