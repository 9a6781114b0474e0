package app.core;

/**
 * Each constant carries its own code in value. The code currently equals ordinal(), so reordering
 * constants changes ordinal() but not value.
 */
public enum PtzCommand {
    PTZ_Stop(0),
    PTZ_Tilt_Up(1),                        /**< Camera Tilt */
    PTZ_Tilt_Down(2),                           /**< Camera Tilt */
    PTZ_Pan_Left(3),                    /**< Camera Pan */
    PTZ_Pan_Right(4),                           /**< Camera Pan */
    PTZ_PanTilt_LeftUp(5),                    /**< Camera Pan & Tilt */
    PTZ_PanTilt_RightUp(6),                    /**< Camera Pan & Tilt */
    PTZ_PanTilt_LeftDown(7),                    /**< Camera Pan & Tilt */
    PTZ_PanTilt_RightDown(8),                    /**< Camera Pan & Tilt */
    PTZ_ZoomTele(9),                    /**< Camera Zoom */
    PTZ_ZoomWide(10),                   /**< Camera Zoom */
    PTZ_FocusNear(11),                  /**< Camera Focus */
    PTZ_FocusFar(12),                   /**< Camera Focus */
    PTZ_IrisOpen(13),                   /**< Camera Iris */
    PTZ_IrisClose(14),                  /**< Camera Iris */
    PTZ_Home(15),                       /**< Camera Move to Home */
    PTZ_Patrol(16),                     /**< Start Patrol presets */
    PTZ_Preset(17),                     /**< Camera Move to Preset */
    PTZ_CamAutoTrack(18),               /**< Camera Auto Tracking */
    PTZ_StopPatrol(19),                 /**< Stop Patrol presets */
    PTZ_StopCamAutoTrack(20),           /**< Stop Camera Auto Tracking */
    PTZ_SetPreset(21),                  /**< Set IPT Preset Position */
    PTZ_ClearPreset(22),                /**< Clear IPT Preset Position */
    PTZ_Day(23),                        /**< Camera Day Mode */
    PTZ_Night(24),                      /**< Camera Night Mode */
    PTZ_IPCPresetSeq(25),               /** IPC Store Preset Sequence*/
    /**
     * Its value 26 equals the number of constants declared before it.
     */
    PTZ_Command_Count(26);

    int value;
    private PtzCommand(int value){
        this.value = value;
    }
}
