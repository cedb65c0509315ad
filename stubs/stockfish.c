/* Stand-in for the phone's native library "stockfish" (com.obmevik.Stockfish): it runs Debian's
   stockfish engine as a child process over pipes. */
#define _GNU_SOURCE
#include <fcntl.h>
#include <jni.h>
#include <stdio.h>
#include <sys/wait.h>
#include <unistd.h>

static int to_engine[2] = {-1, -1}, from_engine[2] = {-1, -1};
/* A reader keeps the pipe it started on, so each init's engine reaches only its own reader. */
static __thread FILE *from;

JNIEXPORT void JNICALL Java_com_obmevik_Stockfish_init(JNIEnv *env, jobject self) {
  if (to_engine[1] >= 0) close(to_engine[1]); /* the engine before reads its end and quits */
  pipe2(to_engine, O_CLOEXEC);
  pipe2(from_engine, O_CLOEXEC);
}

JNIEXPORT void JNICALL Java_com_obmevik_Stockfish_uciLoop(JNIEnv *env, jobject self) {
  int in = to_engine[0], out = from_engine[1];
  pid_t pid = fork();
  if (pid == 0) {
    dup2(in, 0);
    dup2(out, 1);
    execl("/usr/games/stockfish", "stockfish", (char *) NULL);
    _exit(127);
  }
  close(in);
  close(out);
  waitpid(pid, NULL, 0);
}

JNIEXPORT void JNICALL Java_com_obmevik_Stockfish_puts(JNIEnv *env, jobject self, jstring line) {
  const char *chars = (*env)->GetStringUTFChars(env, line, NULL);
  dprintf(to_engine[1], "%s\n", chars);
  (*env)->ReleaseStringUTFChars(env, line, chars);
}

JNIEXPORT jstring JNICALL Java_com_obmevik_Stockfish_gets(JNIEnv *env, jobject self) {
  static __thread char *line;
  static __thread size_t size;
  if (!from) from = fdopen(from_engine[0], "r");
  ssize_t n = getline(&line, &size, from);
  if (n < 0) { fclose(from); return NULL; }
  if (line[n - 1] == '\n') line[n - 1] = 0;
  return (*env)->NewStringUTF(env, line);
}
