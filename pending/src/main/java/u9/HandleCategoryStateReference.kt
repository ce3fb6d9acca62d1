package u9

import app.resources4.EmptyState
import app.resources4.ErrorState
import app.resources4.LoadingState
import app.resources4.SuccessState
import app.resources4.ViewState
import kotlin.jvm.internal.FunctionReferenceImpl

class HandleCategoryStateReference(receiver: InboxFragment) :
    FunctionReferenceImpl(1, receiver, InboxFragment::class.java, "handleCategoryState", "handleCategoryState(Lcom/valdevel/component_base_feature/ViewState;)V", 0),
    Function1<Any?, Any> {

    public override fun invoke(p1: Any?): Any {
        // An argument that is not a ViewState throws ClassCastException here.
        val p1 = p1 as ViewState<*>

        val receiver = receiver as InboxFragment

        // The notice view shows only while loading; error, empty and success all hide it and open
        // the filter dialog.
        when (p1) {
            is LoadingState<*> -> {
                receiver.showNoticeView()
            }
            is SuccessState<*> -> {
                receiver.hideNoticeView()
                receiver.showFilterDialog()
            }
            is ErrorState<*> -> {
                receiver.hideNoticeView()
                receiver.showFilterDialog()
            }
            is EmptyState<*> -> {
                receiver.hideNoticeView()
                receiver.showFilterDialog()
            }
        }

        // Returns Unit to satisfy Function1<Any?, Any>.
        return Unit

    }
}
