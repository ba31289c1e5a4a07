package app.epg.sync;

import android.util.Pair;

import timber.log.Timber;
import io.reactivex.functions.Consumer;

/**
 * Обработчик результата сохранения программ
 * Пробрасывает сообщение в лог
 */
public final class SaveResultCallback implements Consumer {
   /**
    * Kind 0 logs that programs were saved. Other kinds only cast the result to Pair.
    */
   public final int kind;

   /** Точка входа
    * @param kind 0 - сохранение программ, иначе - без действия
    */
   public SaveResultCallback(final int kind) {
      this.kind = kind;
   }

   /** Пробрасывает сообщение в лог
    *
    * @param o Результат операции
    */
   @Override
   public final void accept(final Object o) {
      switch (this.kind) {
         case 0:
         {
            final Boolean saved = (Boolean)o;
            final String serviceComponentName = TvSync.serviceComponentName;
            // The same message is logged whether saved is true or false.
            Timber.d("Did save programs to DB");
            return;
         }
         default: {
            // o must still be a Pair, so another type throws ClassCastException.
            final Pair pair = (Pair)o;
            return;
         }
      }
   }

   // Общие экземпляры
   public static final SaveResultCallback NO_OP = new SaveResultCallback(1);
   /**
    * Both instances are shared and hold only kind, so they can be reused across calls.
    */
   public static final SaveResultCallback SAVE_TO_DB = new SaveResultCallback(0);

}
