/*
 * Builds the settings screen for the host activity. onCreateView inflates the layout, checks that
 * each expected child view is present, wraps the views it keeps in a binding and makes the toolbar
 * the activity's action bar. onViewCreated links that toolbar to navigation, passes each non-null
 * theme from the activity-scoped view model to SettingNameSetter, attaches click listeners to the
 * panels, sets the version text and starts coroutines tied to the view lifecycle. The binding
 * exists only between onCreateView and onDestroyView. The preferences repository is built in
 * onCreate, and only when a context is available.
 */
package com.pelridex.stickerapp.frg

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewbinding.ViewBindings
import com.pelridex.stickerapp.R
import com.pelridex.stickerapp.data.StickersPreferencesRepository
import com.pelridex.stickerapp.data.ThemeViewModel
import databinding.SettingFragmentBinding
import kotlinx.coroutines.launch
import app.stickers.PrefUtils
import app.sticker.ui.SettingFragmentArgs
import app.sticker.ui.ActionClickListener
import app.sticker.ui.InviteAnimationCoroutine
import app.sticker.ui.SettingNameSetter
import app.sticker.ui.ViewClickListener
import app.sticker.ui.settingViewCoroutine

class SettingFragment : Fragment() {
    /**
     * Holds the binding only while the view exists; onDestroyView clears it so the fragment keeps
     * no reference to destroyed views.
     */
    private var _binding: SettingFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so read it only from
     * view-lifecycle callbacks.
     */
    val binding get() = _binding!!
    /**
     * Scoped to the host activity, so other fragments of the same activity share the selected
     * theme.
     */
    val themeViewModel: ThemeViewModel by activityViewModels()
    private val args:SettingFragmentArgs by navArgs()


    /**
     * Stays null if onCreate runs without a context, so any caller has to handle null.
     */
    var preferencesRepository: StickersPreferencesRepository? = null


    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the fragment take part in the options menu of the action bar that onCreateView
        // installs.
        setHasOptionsMenu(true)
        context?.let {
            preferencesRepository = StickersPreferencesRepository(
                PrefUtils.getPreferences(
                    it
                )
            )
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        val view: View = inflater.inflate(R.layout.fragment_setting, container, false)

        // Every listed child must be present, otherwise inflation fails naming the missing id
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Views that are looked up but not kept are still checked, so a layout that lacks one of
        // them fails here at inflation rather than later.
        val appVer = requireChild<TextView>(R.id.app_ver)
        val currentThemeName = requireChild<TextView>(R.id.current_theme_name)
        requireChild<ImageView>(R.id.earch_image)
        val emailPanel = requireChild<LinearLayout>(R.id.email_panel)
        val generalPanel = requireChild<ConstraintLayout>(R.id.general_panel)
        requireChild<Guideline>(R.id.guideline_50)
        requireChild<Guideline>(R.id.guideline_5000)
        requireChild<Guideline>(R.id.guideline_550)
        requireChild<Guideline>(R.id.guideline_5550)
        requireChild<ImageView>(R.id.imageView)
        requireChild<ImageView>(R.id.imageView2)
        val invitePanel = requireChild<LinearLayout>(R.id.invite_panel)
        val inviteRedDot = requireChild<ImageView>(R.id.invite_red_dot)
        val languageName = requireChild<TextView>(R.id.language_name)
        requireChild<TextView>(R.id.last_update_text)
        val line = requireChild<View>(R.id.line)
        val line2 = requireChild<View>(R.id.line2)
        requireChild<ImageView>(R.id.lock_image)
        requireChild<ImageView>(R.id.logoimage)
        requireChild<ImageView>(R.id.moon_image)
        val policyPanel = requireChild<ConstraintLayout>(R.id.policy_panel)
        val ratePanel = requireChild<LinearLayout>(R.id.rate_panel)
        requireChild<ImageView>(R.id.rate_red_dot)
        val settingsToolbar = requireChild<Toolbar>(R.id.settingsToolbar)
        requireChild<LinearLayout>(R.id.signout_panel)
        requireChild<TextView>(R.id.textView4)
        requireChild<TextView>(R.id.textView43)
        val themePanel = requireChild<ConstraintLayout>(R.id.theme_panel)
        requireChild<ConstraintLayout>(R.id.update_panel)

        // The cast requires the layout root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        _binding = SettingFragmentBinding(
            (view as ConstraintLayout),
            appVer,
            currentThemeName,
            emailPanel,
            generalPanel,
            invitePanel,
            inviteRedDot,
            languageName,
            line,
            line2,
            policyPanel,
            ratePanel,
            settingsToolbar,
            themePanel,
        )




        // Set title
        binding.settingsToolbar.title = getString(R.string.settings)
        // Set actionBar
        (activity as AppCompatActivity).setSupportActionBar(binding.settingsToolbar)


        return binding.root
    }







    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the views be collected while the fragment instance itself
        // may stay on the back stack.
        _binding = null

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navController = findNavController()
        // Builds the configuration from the graph, so the graph's start destination counts as top
        // level and shows no up arrow.
        val appBarConfiguration = AppBarConfiguration(navController.graph)
        binding.settingsToolbar.setupWithNavController(navController, appBarConfiguration)

        // Observing through viewLifecycleOwner stops updates once the view is destroyed, so the
        // callback never runs after the binding is cleared.
        themeViewModel.selectedItem.observe(viewLifecycleOwner, Observer { selectedTheme ->
            selectedTheme?.let {
                // A null theme is skipped, so the setter only ever receives a real selection.
                SettingNameSetter(this).invoke(selectedTheme)
            }
        })


        // Launched in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
          settingViewCoroutine()
        }


        // Each panel gets its own listener instance, built from this fragment and an integer
        // argument.
        binding.generalPanel.setOnClickListener(com.applovin.impl.mediation.debugger.ui.a.l_2(this, 9))



        binding.emailPanel.setOnClickListener(com.applovin.impl.mediation.debugger.ui.callbacks.m_2(this, 5))


        binding.themePanel.setOnClickListener(ViewClickListener(this, 6))


        binding.ratePanel.setOnClickListener(ActionClickListener(this, 6))


        binding.policyPanel.setOnClickListener(com.applovin.impl.a.a.b_2(this, 10))


        binding.invitePanel.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 8))



            // The version shown is a fixed string in code, formatted into the app_version_title
            // resource.
            binding.appVer.text = getString(R.string.app_version_title, "WASticker 3.0.58")



        if (context!=null) {
            try{


                        viewLifecycleOwner.lifecycleScope.launch {

                            // Runs in the view lifecycle scope, so the coroutine stops together
                            // with the view.
                            InviteAnimationCoroutine(
                                this@SettingFragment
                            ).run()

                        }



            }catch (ex:Exception){
                ex.printStackTrace()
            }
        }




    }
}
