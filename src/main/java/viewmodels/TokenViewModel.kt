package viewmodels

import androidx.lifecycle.ViewModel

/** Activity-scoped: the token the backend's requests carry; empty until one is known. */
class TokenViewModel : ViewModel() {
    var token: String = ""
}
