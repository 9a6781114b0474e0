/*
 * Runs one command request on whatever thread executes it. It builds a CommandTask for the service
 * client, copies the request's extra into the task options and executes the task. Any throwable is
 * logged through ServiceHelper instead of propagating.
 */
package app.core;

import android.content.Context;

final class CommandRunnable implements Runnable
{
    private Context context;
    private ClientHandle clientHandle;
    private CommandRequest request;

    @Override
    public final void run()
    {
        try
        {
            CommandTask task = new CommandTask(context, ServiceHelper.getClient(context), request.senderCommand);
            
            task.options.extra = request.extra;

            new CommandExecutor(task).execute();
        }
        catch (Throwable error)
        {
            LogConfig logging = ServiceHelper.logConfig;
            // When logging is enabled at level 6 or below, settings are flushed before the error
            // is logged.
            if ((logging.enabled) && (logging.level <= 6))
                AppSettings.flush();
            ServiceHelper.logError(context, error);
        }
    }

    CommandRunnable(Context context, CommandRequest request)
    {
        this.context = context;

        this.clientHandle = null;

        this.request = request;
    }
}
