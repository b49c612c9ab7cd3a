package listeners

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener

/** A Play services task's success listener, for any result (a place, a location). */
typealias SuccessListener = OnSuccessListener<Any?>

/** A Play services task's completion listener, for a task without result (an account deletion). */
typealias CompleteListener = OnCompleteListener<Void?>
