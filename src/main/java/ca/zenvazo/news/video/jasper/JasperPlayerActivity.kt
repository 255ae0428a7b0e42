package ca.zenvazo.news.video.jasper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.news.R
import ca.zenvazo.news.databinding.ActivityJasperPlayerBinding

/**
 * The player screen that JasperPlayerService opens: plays one video by its content id with the
 * shared configurator's player configuration, and reports its closing to that configurator.
 */
class JasperPlayerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityJasperPlayerBinding

    companion object {
        private const val EXTRA_CONTENT_ID = "EXTRA_CONTENT_ID"

        fun intent(contentId: Int, context: Context): Intent =
            Intent(context, JasperPlayerActivity::class.java).putExtra(EXTRA_CONTENT_ID, contentId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_jasper_player)
        val configuration = JasperCoreConfigurator.instance.getJasperPlayerConfiguration()
        binding.jasperPlayer.configure(
            lifecycleOwner = this,
            backendConfiguration = JasperBackendConfiguration.CAPI(
                configuration.destinationCode,
                configuration.brand,
                configuration.brandConfigurationEnvironment
            ),
            playbackRequest = JasperPlaybackRequest.Streaming(intent.getIntExtra(EXTRA_CONTENT_ID, 0).toString())
        )
    }

    override fun onDestroy() {
        binding.jasperPlayer.destroy(null)
        super.onDestroy()
        JasperCoreConfigurator.instance.onVideoPlayerClosed()
    }
}
