/*
 * Adds a Firebase ID token as a Bearer Authorization header to each request, signing in
 * anonymously first when no user exists.
 */
package com.pelridex.stickerapp.net

import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.TimeUnit

class TokenInterceptor : Interceptor {

    // Signs in anonymously when no user is signed in yet
    private fun getUser(): FirebaseUser? {
        val auth = FirebaseAuth.getInstance()
        val user: FirebaseUser?
        if(auth.currentUser == null){
            val method = auth.signInAnonymously()
            // Blocks the OkHttp thread for up to 20 seconds; a timeout or failed sign-in throws,
            // which intercept catches.
            user = Tasks.await(method, 20, TimeUnit.SECONDS).user
        }
        else{
            user = auth.currentUser
        }
        return user
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        try {
            val user = getUser()
            if (user != null) {
                // Passing false reuses a cached token unless it has expired.
                val method = user.getIdToken(false)
                val token = Tasks.await(method, 20, TimeUnit.SECONDS).token
                request = request.newBuilder()
                     .header("Authorization", "Bearer $token").build()
            }
        } catch (ex: Exception) {
        }
        // If any step threw, the original request is sent without an Authorization header.
        return chain.proceed(request)
    }
}
