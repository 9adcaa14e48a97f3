package com.renrafen.selvator.ui.restore

// Hands a loaded result back to the view model on its handler
class ResultPostAction(
    private val viewModel: CloudViewModel,
    private val position: Int
) : (ScannerListState) -> Unit {

    /**
     * onResultLoaded runs on that handler's thread, with the position captured when this action
     * was created.
     */
    override operator fun invoke(result: ScannerListState) {
        viewModel.mainHandler.post {
            viewModel.onResultLoaded(result, position)
        }
    }
}
